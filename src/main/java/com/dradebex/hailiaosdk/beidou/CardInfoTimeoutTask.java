/*
 * Delayed check for a card-info request that shares the owner's cardInfoReceived flag. When it
 * runs with the flag still false and a non-null callback, it reports a timeout; otherwise it does
 * nothing.
 */
package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dradebexListner.HlGetCardInfoCallBack;

/**
 * Fails the card-info callback unless cardInfoReceived was set first.
 */
class CardInfoTimeoutTask implements Runnable {

    final BeidouCallbacks owner;

    final HlGetCardInfoCallBack callback;

    CardInfoTimeoutTask(BeidouCallbacks owner, HlGetCardInfoCallBack callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void run() {
        if (!this.owner.cardInfoReceived && callback != null) {
            callback.onFailed("超时请重试");
        }
    }
}
