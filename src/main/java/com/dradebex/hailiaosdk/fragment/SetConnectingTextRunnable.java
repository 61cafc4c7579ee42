/*
 * Sets MessageFragment's title to the fixed connecting text while SignalStatusTask asks MainApp to
 * reconnect BLE.
 */
package com.dradebex.hailiaosdk.fragment;

class SetConnectingTextRunnable implements Runnable {
    final SignalStatusTask task;

    SetConnectingTextRunnable(SignalStatusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.titleText.setText("正在连接设备...");
    }
}
