/*
 * Confirm button listener for the GPS prompt that opens the system location settings screen and
 * closes the prompt.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.Intent;
import android.view.View;

import com.dradebex.hailiaosdk.view.ConfigDialog;

class GpsSettingsClickListener implements View.OnClickListener {

    final GpsToggleListener listener;
    final ConfigDialog dialog;

    GpsSettingsClickListener(GpsToggleListener listener, ConfigDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        // Started for a result with request code 0, so the fragment can check the GPS state again
        // when the user comes back.
        this.listener.fragment.startActivityForResult(intent, 0);
        this.dialog.dismiss();
    }
}
