/*
 * Runnable that calls start(60) on the shared BeidouCallbacks singleton, and runs wherever it is
 * posted.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;

class BeidouScanStarter implements Runnable {

    final ConnectDeviceFragment fragment;

    BeidouScanStarter(ConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        BeidouCallbacks.getInstance().start(60);
    }
}
