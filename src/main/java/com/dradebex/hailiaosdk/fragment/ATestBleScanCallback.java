/*
 * Receives each BLE scan result on the scanning thread and hands the device to AddDeviceRunnable
 * on the activity's UI thread, where the fragment's device list is changed.
 */
package com.dradebex.hailiaosdk.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class ATestBleScanCallback implements BluetoothAdapter.LeScanCallback {
    final ATestFragment fragment;

    ATestBleScanCallback(ATestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.fragment.getActivity().runOnUiThread(new AddDeviceRunnable(this, device));
    }
}
