/*
 * Sets the chat send button's text, colour and enabled state from the Beidou signal state and the
 * send cool-down seconds in MainApp.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.constant.BdSignalType;

class SendButtonRefresher implements Runnable {

    final ChatPollTask task;

    SendButtonRefresher(ChatPollTask task) {
        this.task = task;
    }

    public void run() {
        try {
            // Weak signal wins over the cool-down: the button shows a weak-signal label, turns
            // black and is disabled.
            if (MainApp.getInstance().isBeidouSignCanSend() == BdSignalType.BDSIGNAL_BAD) {
                this.task.fragment.sendButton.setText("信号弱");
                this.task.fragment.sendButton.setTextColor(this.task.fragment.getResources().getColor(ResourceHelper.getResourceId(this.task.fragment.getActivity(), "color", "black")));
                this.task.fragment.sendButton.setEnabled(false);
            } else {
                this.task.fragment.sendButton.setTextColor(this.task.fragment.getResources().getColor(ResourceHelper.getResourceId(this.task.fragment.getActivity(), "color", "title_color")));
                // During the cool-down the button shows the seconds left; for example, sentWaitSec
                // 12 shows "12" and disables sending until it reaches 0.
                if (MainApp.getInstance().sentWaitSec > 0) {
                    this.task.fragment.sendButton.setTextColor(this.task.fragment.getResources().getColor(ResourceHelper.getResourceId(this.task.fragment.getActivity(), "color", "black")));
                    this.task.fragment.sendButton.setEnabled(false);
                    this.task.fragment.sendButton.setText(String.valueOf(MainApp.getInstance().sentWaitSec));
                } else {
                    this.task.fragment.sendButton.setTextColor(this.task.fragment.getResources().getColor(ResourceHelper.getResourceId(this.task.fragment.getActivity(), "color", "title_color")));
                    this.task.fragment.sendButton.setText("发送");
                    this.task.fragment.sendButton.setEnabled(true);
                }
            }
        } catch (Exception ignored) {
            ;
        }

    }
}
