/*
 * Sets the title to the plain app title when sentWaitSec is zero, otherwise appends the remaining
 * seconds. For example, 30 gives the title followed by 30 and a seconds suffix in parentheses.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.MainApp;

class SetSendCountdownTextRunnable implements Runnable {
    final SignalStatusTask task;

    SetSendCountdownTextRunnable(SignalStatusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.titleText.setText(MainApp.getInstance().sentWaitSec == 0 ? "北斗海聊" : "北斗海聊(" + String.valueOf(MainApp.getInstance().sentWaitSec) + "秒)");
    }
}
