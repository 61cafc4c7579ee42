/*
 * Handles the cancel button of the delete confirmation on the edit contact screen. It only
 * dismisses the dialog, so nothing is deleted and the screen stays open.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.view.ConfigDialog;

class EditContactDeleteCancelClickListener implements View.OnClickListener {
    final EditContactFragment fragment;
    final ConfigDialog dialog;

    EditContactDeleteCancelClickListener(EditContactFragment argFragment, ConfigDialog argDialog) {
        fragment = argFragment;
        dialog = argDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
