/*
 * Handles the yes button of the GPS prompt. It opens the system location source settings screen
 * for a result, with request code 0, and then dismisses the prompt.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.Intent;
import android.view.View;

import com.dradebex.hailiaosdk.view.ConfigDialog;

class NewMessageGpsSettingsClickListener implements View.OnClickListener {
    final GpsSwitchListener listener;
    final ConfigDialog dialog;

    NewMessageGpsSettingsClickListener(GpsSwitchListener listener, ConfigDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.listener.fragment.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 0);
        this.dialog.dismiss();
    }
}
