/*
 * Closes the sending dialog when the back key is released. It returns true for every key, so the
 * dialog never handles any key itself, back included.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SendDialogBackKeyListener implements DialogInterface.OnKeyListener {
    final NewMessageFragment fragment;

    SendDialogBackKeyListener(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.fragment.sendingDialog.dismiss();
        }
        return true;
    }
}
