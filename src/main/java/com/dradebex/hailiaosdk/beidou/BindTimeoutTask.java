package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dradebexListner.HlBindCallBack;

/**
 * On a blocked channel fails at once; otherwise resets loginReceived and waits sendFreq minus 2
 * seconds for the reply.
 */
class BindTimeoutTask implements Runnable {

    final BeidouCallbacks owner;

    final HlBindCallBack callback;

    BindTimeoutTask(BeidouCallbacks owner, HlBindCallBack callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.owner.sendSucceeded == false) {
            callback.onFailed("终端发送抑制,请确保终端有信号且频度没被占用");
            owner.pendingLogin = null;
        } else {
            this.owner.loginReceived = false;
            this.owner.handler.postDelayed(new BindResetTask(BindTimeoutTask.this), (owner.sendFreq - 2) * 1000);
        }
    }
}
