/*
 * Opens the serial sender and, if that throws, reports an unknown failure and stops. Otherwise it
 * schedules VersionTimeoutTask 1500 ms later, which fails the callback unless the owner's
 * versionReceived flag has been set by then.
 */
package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dradebexListner.HlGetVersionCallBack;

class VersionCheckTask implements Runnable {

    final BeidouCallbacks owner;

    final HlGetVersionCallBack callback;

    VersionCheckTask(BeidouCallbacks owner, HlGetVersionCallBack callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            BeidouCallbacks.BeidouSerialSender.open();
        } catch (Exception ex) {
            callback.onFailed("未知异常");
            return;
        }
        owner.handler.postDelayed(new VersionTimeoutTask(VersionCheckTask.this), 1500);
    }
}
