/*
 * Runs on the UI thread when the SMS countdown reaches zero, enabling the code button again and
 * setting its label back.
 */
package com.dradebex.hailiaosdk.fragment;

class CountdownEndPost implements Runnable {
    final SmsCountdownThread thread;

    CountdownEndPost(SmsCountdownThread argThread) {
        thread = argThread;
    }

    @Override
    public void run() {
        thread.fragment.getCodeButton.setEnabled(true);
        thread.fragment.getCodeButton.setText("短信收取验证码");
    }
}
