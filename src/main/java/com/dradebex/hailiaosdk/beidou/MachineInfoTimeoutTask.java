/*
 * Delayed check for a machine-info request that shares the owner's zdxxReceived flag. A reply must
 * set the flag before this runs; otherwise a non-null callback receives a timeout failure. It
 * never clears the flag itself.
 */
package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dradebexListner.HlGetMachineInfoCallBack;

/**
 * Reports timeout only if zdxxReceived is still false when this runs.
 */
class MachineInfoTimeoutTask implements Runnable {

    final BeidouCallbacks owner;

    final HlGetMachineInfoCallBack callback;

    MachineInfoTimeoutTask(BeidouCallbacks owner, HlGetMachineInfoCallBack callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void run() {
        if (!this.owner.zdxxReceived && callback != null) {
            callback.onFailed("超时请重试");
        }
    }
}
