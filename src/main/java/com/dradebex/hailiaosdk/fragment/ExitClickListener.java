/*
 * Dialog button listener whose click ends the whole process through System.exit(0), not just the
 * activity.
 */
package com.dradebex.hailiaosdk.fragment;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final ConnectDeviceFragment fragment;

    ExitClickListener(ConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
