/*
 * Delayed check for a connect request. If the owner's connected flag is still false and a callback
 * exists, it reports a timeout and then disconnects the device.
 */
package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dradebexListner.HlConnectCallBack;

class ConnectTimeoutTask implements Runnable {

    final BeidouCallbacks owner;

    final HlConnectCallBack callback;

    ConnectTimeoutTask(BeidouCallbacks owner, HlConnectCallBack callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void run() {
        if (!this.owner.connected && callback != null) {
            callback.onFailed("超时请重试");
            owner.disconnectDevice();
        }
    }
}
