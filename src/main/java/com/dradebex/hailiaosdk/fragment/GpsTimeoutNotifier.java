/*
 * Runnable that shows the location-timeout toast in ChatFragment on the UI thread.
 */
package com.dradebex.hailiaosdk.fragment;

class GpsTimeoutNotifier implements Runnable {

    final GpsTimeoutRunnable runnable;

    GpsTimeoutNotifier(GpsTimeoutRunnable runnable) {
        this.runnable = runnable;
    }

    public void run() {
        this.runnable.listener.fragment.showToast("定位超时");
    }
}
