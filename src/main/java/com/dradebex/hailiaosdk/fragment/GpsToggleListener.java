/*
 * Reacts to ChatFragment's location switch. It checks whether GPS is enabled and a last location
 * exists, then either prompts to open settings, waits up to 20 seconds for a fix, or attaches the
 * text counter with 48. Turning the switch off attaches the counter with 62.
 */
package com.dradebex.hailiaosdk.fragment;

import android.widget.CompoundButton;

import com.dradebex.hailiaosdk.view.ConfigDialog;

class GpsToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ChatFragment fragment;

    GpsToggleListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (this.fragment.locationCheck.isChecked()) {
            // With GPS off and no known location, the switch is reset; with a stale location the
            // counter still takes 48. Either way the settings prompt is shown.
            if (!this.fragment.locationManager.isProviderEnabled("gps")) {
                if (this.fragment.lastLocation == null) {
                    // setChecked(false) fires this listener again with the switch off, which runs
                    // the else branch and attaches 62.
                    this.fragment.locationCheck.setChecked(false);
                } else {
                    this.fragment.textCounter.attach(this.fragment.countView, 48, this.fragment.msgEdit);
                }

                ConfigDialog dialog = new ConfigDialog(this.fragment.getActivity(), "是否开启GPS精准定位", "取消", "确定");
                dialog.show();
                dialog.yesButton.setOnClickListener(new GpsSettingsClickListener(this, dialog));
                dialog.noButton.setOnClickListener(new GpsDialogCancelListener(this, dialog));
            } else if (this.fragment.lastLocation == null) {
                this.fragment.loadingDialog.show();
                this.fragment.textCounter.attach(this.fragment.countView, 48, this.fragment.msgEdit);
                this.fragment.handler.postDelayed(new GpsTimeoutRunnable(this), 20000L);
            } else {
                this.fragment.textCounter.attach(this.fragment.countView, 48, this.fragment.msgEdit);
            }
        } else {
            this.fragment.textCounter.attach(this.fragment.countView, 62, this.fragment.msgEdit);
        }

    }
}
