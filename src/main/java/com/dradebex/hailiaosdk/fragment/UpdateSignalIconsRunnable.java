/*
 * Draws SettingFragment's three signal icons from MainApp's gl1, gl2 and gl3 values and shows
 * powerStatus in the power label.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;

class UpdateSignalIconsRunnable implements Runnable {
    final SettingFragment fragment;

    UpdateSignalIconsRunnable(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // All three values below 4 select the bad icon set. If any value is 4 or more, all three
        // icons use the good set.
        if (MainApp.getInstance().gl1 < 4 && MainApp.getInstance().gl2 < 4 && MainApp.getInstance().gl3 < 4) {
            // The icon id is the resource id of the set's first icon plus the value, so the set's
            // icons must have consecutive ids. For example, gl1 of 2 gives the id of signal_bad0
            // plus 2.
            this.fragment.signal1Image.setImageResource(ResourceHelper.getResourceId(this.fragment.getActivity(), "drawable", "signal_bad0") + MainApp.getInstance().gl1);
            this.fragment.signal2Image.setImageResource(ResourceHelper.getResourceId(this.fragment.getActivity(), "drawable", "signal_bad0") + MainApp.getInstance().gl2);
            this.fragment.signal3Image.setImageResource(ResourceHelper.getResourceId(this.fragment.getActivity(), "drawable", "signal_bad0") + MainApp.getInstance().gl3);
        } else {
            this.fragment.signal1Image.setImageResource(ResourceHelper.getResourceId(this.fragment.getActivity(), "drawable", "signal_good0") + MainApp.getInstance().gl1);
            this.fragment.signal2Image.setImageResource(ResourceHelper.getResourceId(this.fragment.getActivity(), "drawable", "signal_good0") + MainApp.getInstance().gl2);
            this.fragment.signal3Image.setImageResource(ResourceHelper.getResourceId(this.fragment.getActivity(), "drawable", "signal_good0") + MainApp.getInstance().gl3);
        }
        this.fragment.powerText.setText(this.fragment.powerStatus);
    }
}
