/*
 * Back-key handler for ChatFragment's loading dialog that, on release, unchecks the location
 * switch and dismisses the dialog.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ChatDialogKeyListener implements DialogInterface.OnKeyListener {

    final ChatFragment fragment;

    ChatDialogKeyListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.fragment.locationCheck.setChecked(false);
            this.fragment.loadingDialog.dismiss();
        }

        // Returning true for every key consumes all key events, so the dialog's own handling,
        // including its default BACK behaviour, never runs.
        return true;
    }
}
