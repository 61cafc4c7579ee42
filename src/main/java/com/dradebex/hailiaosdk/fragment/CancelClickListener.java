/*
 * Closes the given MenuDialog by calling cancel() when the view this listener is attached to is
 * clicked.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.view.MenuDialog;

class CancelClickListener implements View.OnClickListener {
    final MessageClearLongClickListener host;
    final MenuDialog dialog;

    CancelClickListener(MessageClearLongClickListener host, MenuDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
