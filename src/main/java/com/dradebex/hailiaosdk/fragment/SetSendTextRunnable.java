/*
 * Sets MessageFragment's title to the plain app title; it is posted when the signal is good and no
 * wait remains.
 */
package com.dradebex.hailiaosdk.fragment;

class SetSendTextRunnable implements Runnable {
    final SignalStatusTask task;

    SetSendTextRunnable(SignalStatusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.titleText.setText("北斗海聊");
    }
}
