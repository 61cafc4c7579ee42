/*
 * Handles the cancel button of the contact delete confirmation by dismissing that dialog, so the
 * contact, its messages and its recent chat stay as they are.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.view.ConfigDialog;

class ContactDeleteCancelClickListener implements View.OnClickListener {
    final ContactDeleteClickListener parent;
    final ConfigDialog dialog;

    ContactDeleteCancelClickListener(ContactDeleteClickListener argParent, ConfigDialog argDialog) {
        parent = argParent;
        dialog = argDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
