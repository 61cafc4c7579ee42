package com.dradebex.hailiaosdk.fragment;

/**
 * Hides the title text and shows the title button (8 is GONE, 0 is VISIBLE).
 */
class ShowBleOfflineViewRunnable implements Runnable {
    final SignalStatusTask task;

    ShowBleOfflineViewRunnable(SignalStatusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.titleText.setVisibility(8);
        this.task.fragment.titleButton.setVisibility(0);
    }
}
