/*
 * Decrements the shared countdown on the UI thread and shows the new value, so the first tick
 * after 60 displays 59.
 */
package com.dradebex.hailiaosdk.fragment;

class CountdownTickPost implements Runnable {
    final SmsCountdownThread thread;

    CountdownTickPost(SmsCountdownThread argThread) {
        thread = argThread;
    }

    @Override
    public void run() {
        thread.fragment.getCodeButton.setText((--thread.countdown) + "s后重新获取");
    }
}
