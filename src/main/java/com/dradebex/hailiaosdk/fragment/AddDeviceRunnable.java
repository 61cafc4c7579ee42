/*
 * Adds a scanned BLE device to ATestFragment's device list on the UI thread, once per hardware
 * address, and refreshes the adapter. Devices with no name are dropped.
 */
package com.dradebex.hailiaosdk.fragment;

import android.bluetooth.BluetoothDevice;
import android.view.View;

class AddDeviceRunnable implements Runnable {
    final ATestBleScanCallback callback;
    final BluetoothDevice device;

    AddDeviceRunnable(ATestBleScanCallback callback, BluetoothDevice device) {
        this.callback = callback;
        this.device = device;
    }

    @Override
    public void run() {
        // Unnamed devices are ignored, so they never hide the empty-state layout or enter the
        // list.
        if (this.device.getName() != null) {
            this.callback.fragment.noFoundLayout.setVisibility(View.GONE);
            // An empty list needs no duplicate check, so the first device goes straight in.
            if (this.callback.fragment.devices.size() == 0) {
                this.callback.fragment.devices.add(this.device);
                this.callback.fragment.adapter.setDevices(this.callback.fragment.devices);
                this.callback.fragment.adapter.notifyDataSetChanged();
                return;
            }
            boolean isAdd = false;
            // Linear scan by address that does not stop at the first match, so each call walks the
            // whole list.
            for (int i = 0; i < this.callback.fragment.devices.size(); i++) {
                if (this.device.getAddress().equals(((BluetoothDevice) this.callback.fragment.devices.get(i)).getAddress())) {
                    isAdd = true;
                }
            }
            if (!isAdd) {
                this.callback.fragment.devices.add(this.device);
                this.callback.fragment.adapter.setDevices(this.callback.fragment.devices);
                this.callback.fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
