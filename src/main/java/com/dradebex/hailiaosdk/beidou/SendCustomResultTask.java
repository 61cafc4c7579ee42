package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dradebexListner.HlSendCustomCallBack;

/**
 * Decides send outcome from sendSucceeded; on success keeps the pending callback alive for
 * sendFreq minus 2 seconds.
 */
class SendCustomResultTask implements Runnable {

    final BeidouCallbacks owner;

    final HlSendCustomCallBack callback;

    SendCustomResultTask(BeidouCallbacks owner, HlSendCustomCallBack callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.owner.sendSucceeded == false) {
            callback.onFailed("终端发送抑制,请确保终端有信号且频度没被占用");
            owner.pendingFkxx = null;
        } else {
            callback.onSuccess("发送成功");
            // With sendFreq 60 the delay is 58000 ms; an interval of 2 or less fires at
            // once.
            this.owner.handler.postDelayed(new SendCustomClearTask(SendCustomResultTask.this), (owner.sendFreq - 2) * 1000);
        }
    }
}
