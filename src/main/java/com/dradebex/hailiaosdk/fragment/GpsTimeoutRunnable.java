/*
 * Timeout step posted by GpsToggleListener 20 seconds after waiting for a first GPS fix began.
 */
package com.dradebex.hailiaosdk.fragment;

class GpsTimeoutRunnable implements Runnable {

    final GpsToggleListener listener;

    GpsTimeoutRunnable(GpsToggleListener listener) {
        this.listener = listener;
    }

    public void run() {
        // A dialog that is still showing means no fix arrived, so the switch is turned off, the
        // counter is attached with 62 again and a toast is posted.
        if (this.listener.fragment.loadingDialog.isShowing()) {
            this.listener.fragment.locationCheck.setChecked(false);
            this.listener.fragment.loadingDialog.cancel();
            this.listener.fragment.textCounter.attach(this.listener.fragment.countView, 62, this.listener.fragment.msgEdit);
            this.listener.fragment.getActivity().runOnUiThread(new GpsTimeoutNotifier(this));
        }

    }
}
