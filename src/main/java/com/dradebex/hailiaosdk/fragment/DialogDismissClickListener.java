/*
 * Dismisses the GPS prompt ConfigDialog when its no button is clicked. The location checkbox stays
 * as GpsSwitchListener already set it.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.view.ConfigDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final GpsSwitchListener listener;
    final ConfigDialog dialog;

    DialogDismissClickListener(GpsSwitchListener listener, ConfigDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
