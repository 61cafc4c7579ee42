/*
 * Adds one scanned Bluetooth device to ConnectDeviceFragment's device list on the UI thread. It
 * skips devices with no name and drops duplicates by MAC address. The list, the adapter and the
 * empty-state layout are fragment state shared with DeviceListRefresher, which clears them.
 */
package com.dradebex.hailiaosdk.fragment;

import android.bluetooth.BluetoothDevice;
import android.view.View;

class BleDeviceAddRunnable implements Runnable {

    final BleScanCallback scanCallback;
    final BluetoothDevice device;

    BleDeviceAddRunnable(BleScanCallback scanCallback, BluetoothDevice device) {
        this.scanCallback = scanCallback;
        this.device = device;
    }

    public void run() {
        // Unnamed devices are dropped before anything changes, so the empty-state layout stays
        // visible if nothing named has appeared yet.
        if (device.getName() == null) return;
        boolean bPass = false;
        // The empty-state layout is hidden for every named result, even one that turns out to be a
        // duplicate.
        this.scanCallback.fragment.noDeviceLayout.setVisibility(View.GONE);
        // The first device needs no duplicate scan; the adapter is handed the same list and told
        // to redraw.
        if (this.scanCallback.fragment.devices.size() == 0) {

            this.scanCallback.fragment.devices.add(this.device);
            this.scanCallback.fragment.deviceAdapter.setDevices(this.scanCallback.fragment.devices);
            this.scanCallback.fragment.deviceAdapter.notifyDataSetChanged();
        } else {
            // Linear address comparison, so each scan callback costs O(n); for example, a device
            // seen again at index 2 sets bPass and is not added.
            for (int i = 0; i < this.scanCallback.fragment.devices.size(); ++i) {
                if (this.device.getAddress().equals(((BluetoothDevice) this.scanCallback.fragment.devices.get(i)).getAddress())) {
                    bPass = true;
                }
            }
            // The list grows only for addresses not yet present, so repeated advertisements from
            // one device leave a single row.
            if (!bPass) {
                this.scanCallback.fragment.devices.add(this.device);
                this.scanCallback.fragment.deviceAdapter.setDevices(this.scanCallback.fragment.devices);
                this.scanCallback.fragment.deviceAdapter.notifyDataSetChanged();
            }
        }
    }
}
