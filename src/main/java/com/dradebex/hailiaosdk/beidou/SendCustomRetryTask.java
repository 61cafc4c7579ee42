/*
 * Reports a custom send's outcome from the owner's sendSucceeded flag. On failure it tells the
 * callback the terminal send was suppressed and clears pendingFkxx at once. On success it reports
 * success and schedules SendCustomRetryClearTask to clear pendingFkxx later.
 */
package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dradebexListner.HlSendCustomCallBack;

class SendCustomRetryTask implements Runnable {

    final BeidouCallbacks owner;

    final HlSendCustomCallBack callback;

    SendCustomRetryTask(BeidouCallbacks owner, HlSendCustomCallBack callback) {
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
            // Delay is (sendFreq - 2) seconds, e.g. 10 gives 8000 ms.
            this.owner.handler.postDelayed(new SendCustomRetryClearTask(SendCustomRetryTask.this), (owner.sendFreq - 2) * 1000);
        }
    }
}
