/*
 * Switches MessageFragment's title bar to signal mode: the title text is shown and the title
 * button hidden, the reverse of the BLE offline view.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

class ShowSignalViewRunnable implements Runnable {
    final SignalStatusTask task;

    ShowSignalViewRunnable(SignalStatusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.titleText.setVisibility(View.VISIBLE);
        this.task.fragment.titleButton.setVisibility(View.GONE);
    }
}
