/*
 * Shows NewMessageFragment's toast with a fixed location-timeout text, reaching the fragment
 * through the timeout runnable and its switch listener.
 */
package com.dradebex.hailiaosdk.fragment;

class GpsTimeoutToastRunnable implements Runnable {
    final NewMessageGpsTimeoutRunnable task;

    GpsTimeoutToastRunnable(NewMessageGpsTimeoutRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.listener.fragment.showToast("定位超时");
    }
}
