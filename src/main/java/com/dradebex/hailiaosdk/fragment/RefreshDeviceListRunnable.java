/*
 * Resets ATestFragment's scan view. It stops the refresh spinner, empties the device list and the
 * adapter, shows the empty-state layout and restarts scanning so devices can be found again.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

class RefreshDeviceListRunnable implements Runnable {
    final ATestFragment fragment;

    RefreshDeviceListRunnable(ATestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.swipeRefresh.setRefreshing(false);
        this.fragment.devices.clear();
        this.fragment.adapter.setDevices(this.fragment.devices);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.noFoundLayout.setVisibility(View.VISIBLE);
        this.fragment.restartScan();
    }
}
