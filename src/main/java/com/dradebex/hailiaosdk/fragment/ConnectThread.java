package com.dradebex.hailiaosdk.fragment;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

/**
 * Opens a GATT connection off the calling thread; any earlier handle is closed first so only one
 * connection is held.
 */
class ConnectThread extends Thread {
    final DradebexBleClient owner;
    final String address;

    ConnectThread(DradebexBleClient receiver, String address) {
        this.owner = receiver;
        this.address = address;
    }

    @Override
    public void run() {
        try {
            if (this.owner.bluetoothAdapter == null || this.address == null) {
                return;
            }

            // Connect to the GATT server on the device
            BluetoothDevice device = this.owner.bluetoothAdapter.getRemoteDevice(this.address);
            this.owner.deviceAddress = this.address;
            if (device == null) {
                return;
            }
            // We want to directly connect to the device, so we are setting the autoConnect
            // parameter to false.
            if (this.owner.bluetoothGatt != null) {
                this.owner.bluetoothGatt.close();
                this.owner.bluetoothGatt = null;
            }
            // autoConnect false asks for a direct, immediate connection rather than a background
            // one.
            this.owner.bluetoothGatt = device.connectGatt(this.owner.context, false, this.owner.gattCallback);
        } catch (Exception e) {
            // connection failures are logged and no stale address is kept without a handle
            Log.w("ConnectThread", "GATT connect failed", e);
            if (this.owner.bluetoothGatt == null) {
                this.owner.deviceAddress = null;
            }
        }
    }
}
