/*
 * Shows NewMessageFragment's toast with a fixed send-timeout text, reaching the fragment through
 * the checker that posted it.
 */
package com.dradebex.hailiaosdk.fragment;

class SendTimeoutToastRunnable implements Runnable {
    final SendTimeoutChecker checker;

    SendTimeoutToastRunnable(SendTimeoutChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        this.checker.fragment.showToast("发送超时");
    }
}
