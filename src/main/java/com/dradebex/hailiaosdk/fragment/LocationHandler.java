/*
 * Handles messages on NewMessageFragment's handler. Message 0 writes the last fix into the
 * checkbox label as east and north degrees-minutes-seconds, then closes the wait dialog if it is
 * showing.
 */
package com.dradebex.hailiaosdk.fragment;

import android.os.Handler;
import android.os.Message;

import com.dradebex.hailiaosdk.util.CommonUtils2;

class LocationHandler extends Handler {
    final NewMessageFragment fragment;

    LocationHandler(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // lastLocation must be non-null before message 0 arrives, because both coordinates are
            // read from it.
            this.fragment.locationCheck.setText("位置(E" + CommonUtils2.toDegreesMinutesSeconds(this.fragment.lastLocation.getLongitude()) + ",N" + CommonUtils2.toDegreesMinutesSeconds(this.fragment.lastLocation.getLatitude()) + ")");
            if (this.fragment.locationDialog.isShowing()) {
                this.fragment.locationDialog.dismiss();
            }
        }
    }
}
