/*
 * Cancel button listener for the GPS prompt that closes the dialog and makes no other change.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.view.ConfigDialog;

class GpsDialogCancelListener implements View.OnClickListener {

    final GpsToggleListener listener;
    final ConfigDialog dialog;

    GpsDialogCancelListener(GpsToggleListener listener, ConfigDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
