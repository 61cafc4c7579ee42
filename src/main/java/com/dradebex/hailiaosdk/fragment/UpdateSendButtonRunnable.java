/*
 * Sets NewMessageFragment's send button from the Beidou signal and MainApp's sentWaitSec. On a bad
 * signal it is disabled with the weak-signal text. While a wait remains it is disabled and shows
 * the countdown. Otherwise it is enabled with the send label.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.constant.BdSignalType;

class UpdateSendButtonRunnable implements Runnable {
    final SendStateTask task;

    UpdateSendButtonRunnable(SendStateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Any exception, such as the fragment being detached, is swallowed. The button is then
        // left as it was or only partly updated.
        try {
            // A bad signal takes priority over the countdown, so the button shows the weak-signal
            // text even while sentWaitSec is positive.
            if (MainApp.getInstance().isBeidouSignCanSend() == BdSignalType.BDSIGNAL_BAD) {
                this.task.fragment.sendButton.setText("信号弱");
                this.task.fragment.sendButton.setTextColor(this.task.fragment.getResources().getColor(ResourceHelper.getResourceId(this.task.fragment.getActivity(), "color", "black")));
                this.task.fragment.sendButton.setEnabled(false);
            } else {
                // This color is set first and then replaced in the countdown case, so each path
                // ends with its own color.
                this.task.fragment.sendButton.setTextColor(this.task.fragment.getResources().getColor(ResourceHelper.getResourceId(this.task.fragment.getActivity(), "color", "title_color")));
                if (MainApp.getInstance().sentWaitSec > 0) {
                    this.task.fragment.sendButton.setTextColor(this.task.fragment.getResources().getColor(ResourceHelper.getResourceId(this.task.fragment.getActivity(), "color", "black")));
                    this.task.fragment.sendButton.setEnabled(false);
                    // The button text is the bare number of seconds, for example 12, and the early
                    // return keeps the button disabled.
                    this.task.fragment.sendButton.setText(String.valueOf(MainApp.getInstance().sentWaitSec));
                    return;
                }
                this.task.fragment.sendButton.setTextColor(this.task.fragment.getResources().getColor(ResourceHelper.getResourceId(this.task.fragment.getActivity(), "color", "title_color")));
                this.task.fragment.sendButton.setText("发送");
                this.task.fragment.sendButton.setEnabled(true);
            }
        } catch (Exception e) {
        }
    }
}
