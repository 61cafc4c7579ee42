/*
 * Posted to the main looper by setupCharacteristics; calls owner.notifyListenerReset there.
 */
package com.dradebex.hailiaosdk.fragment;

class UpdateRunnable implements Runnable {
    final DradebexBleClient owner;

    UpdateRunnable(DradebexBleClient receiver) {
        this.owner = receiver;
    }

    @Override
    public void run() {
        this.owner.notifyListenerReset();
    }
}
