/*
 * Delayed step after a cancelled connect that clears MainApp.isRepeatConnecting and calls
 * reconnect on BeidouCallbacks.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;

class RepeatConnectResetRunnable implements Runnable {

    final ConnectCancelRunnable runnable;

    RepeatConnectResetRunnable(ConnectCancelRunnable runnable) {
        this.runnable = runnable;
    }

    public void run() {
        MainApp.getInstance().isRepeatConnecting = false;
        BeidouCallbacks.getInstance().reconnect();
    }
}
