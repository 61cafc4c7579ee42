/*
 * Delayed check that shares the owner's userIdSet flag and setUserIdCallback field. When it runs
 * with userIdSet still false and a callback given, it reports a timeout, nulls the stored callback
 * and leaves userIdSet false.
 */
package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dradebexListner.HlSetUserIdCallBack;

/**
 * Fires after the set-user-id request; reports timeout only if no reply marked userIdSet.
 */
class SetUserIdTimeoutTask implements Runnable {

    final BeidouCallbacks owner;

    final HlSetUserIdCallBack callback;

    SetUserIdTimeoutTask(BeidouCallbacks owner, HlSetUserIdCallBack callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void run() {
        if (!this.owner.userIdSet && callback != null) {
            callback.onFailed("超时请重试");
            owner.setUserIdCallback = null;
            this.owner.userIdSet = false;
        }
    }
}
