/*
 * Reacts to the location checkbox in NewMessageFragment. When location is turned on, it checks the
 * GPS provider and the last known fix, then either offers the GPS settings or shows a wait dialog
 * with a 20-second timeout. It also sets the message length limit: 48 with location on, 62 with it
 * off.
 */
package com.dradebex.hailiaosdk.fragment;

import android.widget.CompoundButton;

import com.dradebex.hailiaosdk.view.ConfigDialog;

class GpsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NewMessageFragment fragment;

    GpsSwitchListener(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.fragment.locationCheck.isChecked()) {
            if (!this.fragment.locationManager.isProviderEnabled("gps")) {
                if (this.fragment.lastLocation == null) {
                    this.fragment.locationCheck.setChecked(false);
                } else {
                    // A fix already exists, so the shorter 48 limit applies even though GPS is
                    // off.
                    this.fragment.textLimitWatcher.attach(this.fragment.countText, 48, this.fragment.msgEdit);
                }
                ConfigDialog dialog = new ConfigDialog(this.fragment.getActivity(), "是否开启GPS精准定位", "取消", "确定");
                dialog.show();
                dialog.yesButton.setOnClickListener(new NewMessageGpsSettingsClickListener(this, dialog));
                dialog.noButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
            } else if (this.fragment.lastLocation == null) {
                this.fragment.locationDialog.show();
                this.fragment.textLimitWatcher.attach(this.fragment.countText, 48, this.fragment.msgEdit);
                // Schedules NewMessageGpsTimeoutRunnable 20000 ms later. It acts only if the wait
                // dialog is still showing, that is, if no fix has closed it by then.
                this.fragment.handler.postDelayed(new NewMessageGpsTimeoutRunnable(this), 20000L);
            } else {
                this.fragment.textLimitWatcher.attach(this.fragment.countText, 48, this.fragment.msgEdit);
            }
        } else {
            this.fragment.textLimitWatcher.attach(this.fragment.countText, 62, this.fragment.msgEdit);
        }
    }
}
