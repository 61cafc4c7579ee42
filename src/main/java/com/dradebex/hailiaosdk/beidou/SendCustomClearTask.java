/*
 * Delayed cleanup posted after a successful custom send; it clears the pendingFkxx of the result
 * task's owner.
 */
package com.dradebex.hailiaosdk.beidou;

class SendCustomClearTask implements Runnable {

    final SendCustomResultTask sendTask;

    SendCustomClearTask(SendCustomResultTask sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void run() {
        if (sendTask.owner.pendingFkxx != null) {
            this.sendTask.owner.pendingFkxx = null;
        }
    }
}
