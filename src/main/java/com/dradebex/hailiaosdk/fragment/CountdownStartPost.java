/*
 * Runs on the UI thread when the countdown starts and disables the code button until
 * CountdownEndPost enables it again.
 */
package com.dradebex.hailiaosdk.fragment;

class CountdownStartPost implements Runnable {
    final SmsCountdownThread thread;

    CountdownStartPost(SmsCountdownThread argThread) {
        thread = argThread;
    }

    @Override
    public void run() {
        thread.fragment.getCodeButton.setEnabled(false);
    }
}
