/*
 * Runnable behind pull-to-refresh on the device screen that ends the refresh spinner, empties the
 * device list and starts a new scan.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

class DeviceListRefresher implements Runnable {

    final ConnectDeviceFragment fragment;

    DeviceListRefresher(ConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.devices.clear();
        this.fragment.deviceAdapter.setDevices(this.fragment.devices);
        this.fragment.deviceAdapter.notifyDataSetChanged();
        this.fragment.noDeviceLayout.setVisibility(View.VISIBLE);
        // The empty-state layout is shown before scanning so it stays up until
        // BleDeviceAddRunnable adds a named device.
        this.fragment.restartScan();
    }
}
