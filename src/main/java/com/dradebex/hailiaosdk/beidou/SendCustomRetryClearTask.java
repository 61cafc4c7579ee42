/*
 * Delayed cleanup posted by SendCustomRetryTask after a successful send; it clears the pendingFkxx
 * of that task's owner.
 */
package com.dradebex.hailiaosdk.beidou;

class SendCustomRetryClearTask implements Runnable {

    final SendCustomRetryTask sendTask;

    SendCustomRetryClearTask(SendCustomRetryTask sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void run() {
        if (sendTask.owner.pendingFkxx != null) {
            this.sendTask.owner.pendingFkxx = null;
        }
    }
}
