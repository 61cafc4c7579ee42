/*
 * Shows a list of Bluetooth devices as rows in a list view, one plain text row per device, each
 * showing the device's name. The adapter keeps a reference to the caller's list and does not copy
 * it. The caller therefore changes that list itself and then calls notifyDataSetChanged to redraw
 * the rows.
 */
package com.rendavio.nmbd.dradebex.Adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendavio.nmbd.utils.ScreenUtils;

import java.util.List;

public class H2DeviceAdpater extends BaseAdapter {
    private List<BluetoothDevice> H2Device;
    private Context mCtx;

    public H2DeviceAdpater(Context mCtx,final List<BluetoothDevice> device) {
        this.mCtx = mCtx;
        H2Device = device;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView, however, assume the list is
        // non-null.
        return H2Device == null ? 0 : H2Device.size();
    }

    @Override
    public Object getItem(int i) {
        return H2Device.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as its id, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        String name = H2Device.get(i).getName();
        // A recycled view is cast straight to TextView. This works because the else branch only
        // ever creates TextViews.
        if (view != null) {
            ((TextView) view).setText(name);
        } else {
            TextView textView = new TextView(mCtx);
            textView.setText(name);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Sets a minimum height of 50 dp and a left padding of 12 dp, each converted to pixels
            // for the current screen.
            textView.setMinHeight(ScreenUtils.dip2px(mCtx, 50.0F));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(ScreenUtils.dip2px(mCtx, 12.0F), 0, 0, 0);
            textView.setBackgroundColor(Color.WHITE);
            view = textView;
        }
        return view;
    }
}
