/*
 * Click handler for the device list that stores the chosen device's address in MainApp and starts
 * a BLE connection unless one is already in progress.
 */
package com.dradebex.hailiaosdk.fragment;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.beidou.DradebexManager;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {

    final ConnectDeviceFragment fragment;

    DeviceItemClickListener(ConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The address is written to MainApp before the busy check, so it changes even when the
        // connect is refused.
        MainApp.getInstance().bleaddress = ((BluetoothDevice) this.fragment.devices.get(position)).getAddress();
        if (MainApp.getInstance().isConnecting) {
            this.fragment.showToast("北斗设备繁忙，请等待5秒后再试。");
        } else {
            // Connects with two empty string arguments; BleConnectCallback receives the outcome
            // and dismisses the loading dialog shown next.
            DradebexManager.getDradebexManager().connectBle(MainApp.getInstance().bleaddress, "", "", new BleConnectCallback(this));
            this.fragment.loadingDialog.show();
        }

    }
}
