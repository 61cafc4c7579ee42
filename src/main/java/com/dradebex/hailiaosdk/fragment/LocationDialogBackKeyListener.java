package com.dradebex.hailiaosdk.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LocationDialogBackKeyListener implements DialogInterface.OnKeyListener {
    final NewMessageFragment fragment;

    LocationDialogBackKeyListener(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts on back key release only; it returns true, so every key, back
        // included, is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Unchecking the box here keeps location off when the user backs out of locating.
            this.fragment.locationCheck.setChecked(false);
            this.fragment.locationDialog.dismiss();
        }
        return true;
    }
}
