/*
 * Receives Bluetooth LE scan results for ConnectDeviceFragment and passes each one to
 * BleDeviceAddRunnable on the UI thread.
 */
package com.dradebex.hailiaosdk.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class BleScanCallback implements BluetoothAdapter.LeScanCallback {

    final ConnectDeviceFragment fragment;

    BleScanCallback(ConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Scan callbacks can arrive off the main thread, so list and view changes are posted to
        // the activity's UI thread; rssi and scanRecord are not used.
        this.fragment.getActivity().runOnUiThread(new BleDeviceAddRunnable(this, device));
    }
}
