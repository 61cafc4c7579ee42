/*
 * Checks, when it runs, whether the sending dialog is still showing. If so, it cancels the dialog
 * and posts a send-timeout toast to the UI thread.
 */
package com.dradebex.hailiaosdk.fragment;

class SendTimeoutChecker implements Runnable {
    final NewMessageFragment fragment;

    SendTimeoutChecker(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.sendingDialog.isShowing()) {
            this.fragment.sendingDialog.cancel();
            this.fragment.getActivity().runOnUiThread(new SendTimeoutToastRunnable(this));
        }
    }
}
