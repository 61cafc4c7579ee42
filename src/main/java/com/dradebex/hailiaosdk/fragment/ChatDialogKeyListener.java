package com.dradebex.hailiaosdk.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The loading dialog's key listener; releasing BACK cancels the location request.
 */
class ChatDialogKeyListener implements DialogInterface.OnKeyListener {

    final ChatFragment fragment;

    ChatDialogKeyListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP.
        if (keyCode == 4 && event.getAction() == 1) {
            this.fragment.locationCheck.setChecked(false);
            this.fragment.loadingDialog.dismiss();
        }

        // Returns true for every key, so the dialog's own BACK handling never runs.
        return true;
    }
}
