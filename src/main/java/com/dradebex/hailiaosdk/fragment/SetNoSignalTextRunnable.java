/*
 * Sets MessageFragment's title to the fixed no-signal text; SignalStatusTask posts it when the
 * signal reads BDSIGNAL_BAD.
 */
package com.dradebex.hailiaosdk.fragment;

class SetNoSignalTextRunnable implements Runnable {
    final SignalStatusTask task;

    SetNoSignalTextRunnable(SignalStatusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.titleText.setText("北斗海聊(无信号)");
    }
}
