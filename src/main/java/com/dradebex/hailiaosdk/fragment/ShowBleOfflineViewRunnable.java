package com.dradebex.hailiaosdk.fragment;

import android.view.View;

/**
 * Hides the title text and shows the title button.
 */
class ShowBleOfflineViewRunnable implements Runnable {
    final SignalStatusTask task;

    ShowBleOfflineViewRunnable(SignalStatusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.titleText.setVisibility(View.GONE);
        this.task.fragment.titleButton.setVisibility(View.VISIBLE);
    }
}
