package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dradebexListner.HlSetUserIdCallBack;

/**
 * Fires after the set-user-id request; reports timeout only if no reply marked userIdDone.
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
        if (!this.owner.userIdDone && callback != null) {
            callback.onFailed("超时请重试");
            // Clearing the pending callback stops a late reply from also reporting success.
            owner.pendingUserIdCallback = null;
            this.owner.userIdDone = false;
        }
    }
}
