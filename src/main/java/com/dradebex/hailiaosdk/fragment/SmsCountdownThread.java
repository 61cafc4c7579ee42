/*
 * Counts down 60 seconds for the SMS code button on its own thread. It posts a start runnable, one
 * tick per second and an end runnable to the UI thread, and those runnables change the shared
 * countdown field and the button.
 */
package com.dradebex.hailiaosdk.fragment;

class SmsCountdownThread extends Thread {
    final LoginFragment fragment;

    int countdown = 0;

    SmsCountdownThread(LoginFragment argFragment) {
        fragment = argFragment;
    }

    private void runCountdown() {
        if (countdown > 0) {
            // If the fragment is detached, the countdown stops here and no end runnable is posted.
            if (fragment.getActivity() == null)
                return;
            fragment.getActivity().runOnUiThread(new CountdownTickPost(this));
            try {
                // Each tick sleeps one second and then recurses, so a full countdown nests about
                // 60 calls. An interrupt ends the countdown without posting the end runnable.
                Thread.sleep(1000L);
                runCountdown();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            fragment.getActivity().runOnUiThread(new CountdownEndPost(this));
        }
    }


    @Override
    public void run() {

        // A nonzero countdown means a countdown is already running, so this call returns at once.
        if (countdown != 0)
            return;
        countdown = 60;

        fragment.getActivity().runOnUiThread(new CountdownStartPost(this));

        runCountdown();
    }
}
