/*
 * Colors SettingFragment's state label with a fixed hex color. The label shows the free text when
 * sentWaitSec is zero, otherwise the busy text with the seconds in parentheses.
 */
package com.dradebex.hailiaosdk.fragment;

import android.graphics.Color;

import com.dradebex.hailiaosdk.MainApp;

class SetBusyTextRunnable implements Runnable {
    final BusyStatusTask task;

    SetBusyTextRunnable(BusyStatusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.stateText.setTextColor(Color.parseColor("#a63131"));
        this.task.fragment.stateText.setText(MainApp.getInstance().sentWaitSec == 0 ? "空闲" : "忙碌(" + String.valueOf(MainApp.getInstance().sentWaitSec) + ")");
    }
}
