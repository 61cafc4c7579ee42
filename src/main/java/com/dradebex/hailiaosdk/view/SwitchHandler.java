/*
 * Handler that, for message code 5, sets the switch's status to 1 or 0 from the bundle's "isOn"
 * flag and requests a redraw; other codes change nothing.
 */
package com.dradebex.hailiaosdk.view;

import android.os.Handler;
import android.os.Message;

class SwitchHandler extends Handler {
    final SlideSwitch slideSwitch;

    SwitchHandler(SlideSwitch toggleButton) {
        this.slideSwitch = toggleButton;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 5) {
            this.slideSwitch.status = msg.getData().getBoolean("isOn") ? 1 : 0;
            this.slideSwitch.postInvalidate();
        }
        super.handleMessage(msg);
    }
}
