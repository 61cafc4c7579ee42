package com.dradebex.hailiaosdk.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Releasing BACK (code 4, ACTION_UP) on the device dialog refreshes the device list.
 */
class DeviceDialogKeyListener implements DialogInterface.OnKeyListener {

    final ConnectDeviceFragment fragment;

    DeviceDialogKeyListener(ConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == 4 && event.getAction() == 1) {
            this.fragment.updateDeviceList();
        }

        // Consumes every key, so the dialog is never closed by BACK.
        return true;
    }
}
