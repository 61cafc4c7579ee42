/*
 * Shows ATestFragment's stored toast, wrapped as a Runnable so it can be run on the UI thread.
 */
package com.dradebex.hailiaosdk.fragment;

class ShowDialogRunnable implements Runnable {
    final ATestFragment fragment;

    ShowDialogRunnable(ATestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.toast.show();
    }
}
