/*
 * Sets MessageFragment's title to the fixed weak-signal text; SignalStatusTask posts it when the
 * signal reads BDSIGNAL_WEAK.
 */
package com.dradebex.hailiaosdk.fragment;

class SetWeakSignalTextRunnable implements Runnable {
    final SignalStatusTask task;

    SetWeakSignalTextRunnable(SignalStatusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.titleText.setText("北斗海聊(信号弱)");
    }
}
