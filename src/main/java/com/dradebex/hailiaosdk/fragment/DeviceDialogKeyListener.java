/*
 * Key listener for ConnectDeviceFragment's device dialog.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Releasing BACK on the device dialog refreshes the device list.
 */
class DeviceDialogKeyListener implements DialogInterface.OnKeyListener {

    final ConnectDeviceFragment fragment;

    DeviceDialogKeyListener(ConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.fragment.updateDeviceList();
        }

        // Returning true swallows every key, so the dialog never handles BACK or other keys
        // itself.
        return true;
    }
}
