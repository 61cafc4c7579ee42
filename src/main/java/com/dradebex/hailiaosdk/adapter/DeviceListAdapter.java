/*
 * Backs a list view with Bluetooth devices and shows each device's name in a row inflated from a
 * layout that ResourceHelper looks up by name. setDevices refills the held list in place but does
 * not call notifyDataSetChanged, so the caller has to refresh the view after updating. Rows reuse
 * their views through a DeviceViewHolder stored as the view's tag.
 */
package com.dradebex.hailiaosdk.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradebex.hailiaosdk.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    /**
     * Raw list of BluetoothDevice items; it is created once, and afterwards it is only cleared and
     * refilled.
     */
    private List devices = new ArrayList();
    private Context context;
    /**
     * Holder of the row bound most recently; each getView call replaces it.
     */
    private DeviceViewHolder holder;

    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    public BluetoothDevice getDevice(int position) {
        return (BluetoothDevice) devices.get(position);
    }

    /*
     * 更新
     */
    public void setDevices(List list) {
        // Clearing and then adding keeps the same list object; a null argument throws from addAll
        // after the old devices were already removed.
        devices.clear();
        devices.addAll(list);
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BluetoothDevice device = (BluetoothDevice) devices.get(position);
        String deviceName = device.getName();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    ResourceHelper.getResourceId(context, "layout",
                            "listviewitem_connect"), null);
            holder = new DeviceViewHolder(this);
            holder.deviceNameView = (TextView) convertView
                    .findViewById(ResourceHelper.getResourceId(context, "id",
                            "connectitem_textview_device"));
            // The tag lets a recycled row skip the layout inflation and view lookups on its next
            // bind.
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }
        holder.deviceNameView.setText(deviceName);
        return convertView;
    }
}
