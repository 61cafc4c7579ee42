/*
 * Runnable that calls start(1) on the shared BeidouCallbacks singleton, and runs wherever it is
 * posted.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;

class BeidouInitRunnable implements Runnable {

    final ConnectDeviceFragment fragment;

    BeidouInitRunnable(ConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        BeidouCallbacks.getInstance().start(1);
    }
}
