/*
 * Runs when the 20-second location wait ends. If the wait dialog is still showing, no fix arrived,
 * so it unchecks location, cancels the dialog, restores the 62-character limit and posts a timeout
 * toast to the UI thread.
 */
package com.dradebex.hailiaosdk.fragment;

class NewMessageGpsTimeoutRunnable implements Runnable {
    final GpsSwitchListener listener;

    NewMessageGpsTimeoutRunnable(GpsSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.fragment.locationDialog.isShowing()) {
            this.listener.fragment.locationCheck.setChecked(false);
            this.listener.fragment.locationDialog.cancel();
            this.listener.fragment.textLimitWatcher.attach(this.listener.fragment.countText, 62, this.listener.fragment.msgEdit);
            this.listener.fragment.getActivity().runOnUiThread(new GpsTimeoutToastRunnable(this));
        }
    }
}
