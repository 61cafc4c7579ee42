/*
 * Colors SettingFragment's state label with the color resource named free. It writes the free or
 * busy text from sentWaitSec, the same way SetBusyTextRunnable does.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;

class SetFreeTextRunnable implements Runnable {
    final BusyStatusTask task;

    SetFreeTextRunnable(BusyStatusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Any failure, such as a fragment that is no longer attached, is swallowed and leaves the
        // label unchanged.
        try {
            this.task.fragment.stateText.setTextColor(this.task.fragment.getResources().getColor(ResourceHelper.getResourceId(this.task.fragment.getActivity(), "color", "free")));
            this.task.fragment.stateText.setText(MainApp.getInstance().sentWaitSec == 0 ? "空闲" : "忙碌(" + String.valueOf(MainApp.getInstance().sentWaitSec) + ")");
        } catch (Exception e) {
        }
    }
}
