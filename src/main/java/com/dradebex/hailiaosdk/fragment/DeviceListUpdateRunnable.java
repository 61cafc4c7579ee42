package com.dradebex.hailiaosdk.fragment;

import android.view.View;

/**
 * Shows the current device list, or the no-device view when it is empty.
 */
class DeviceListUpdateRunnable implements Runnable {

    final ConnectDeviceFragment fragment;

    DeviceListUpdateRunnable(ConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.deviceAdapter.setDevices(this.fragment.devices);
        this.fragment.deviceAdapter.notifyDataSetChanged();
        this.fragment.noDeviceLayout.setVisibility(this.fragment.devices.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
