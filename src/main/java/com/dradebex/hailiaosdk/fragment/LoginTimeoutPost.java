/*
 * Shows the timeout toast on the UI thread for LoginTimeoutTask.
 */
package com.dradebex.hailiaosdk.fragment;

class LoginTimeoutPost implements Runnable {
    final LoginTimeoutTask task;

    LoginTimeoutPost(LoginTimeoutTask argTask) {
        task = argTask;
    }

    @Override
    public void run() {
        task.fragment.showToast("操作超时");
    }
}
