/*
 * Runnable holding a BeidouCallbacks owner and a time callback. It shares the owner's
 * beidouTimeReceived flag, and a reply must set that flag before this runs to suppress the timeout
 * message.
 */
package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dradebexListner.HlGetBeidouTimeCallBack;

/**
 * Fails the Beidou-time callback when no reply set beidouTimeReceived in time.
 */
class BeidouTimeTimeoutTask implements Runnable {

    final BeidouCallbacks owner;

    final HlGetBeidouTimeCallBack callback;

    BeidouTimeTimeoutTask(BeidouCallbacks owner, HlGetBeidouTimeCallBack callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void run() {
        if (!this.owner.beidouTimeReceived && callback != null) {
            callback.onFailed("超时请重试");
        }
    }
}
