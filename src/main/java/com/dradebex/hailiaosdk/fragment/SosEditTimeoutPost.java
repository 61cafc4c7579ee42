/*
 * Shows the request timeout toast on the UI thread for SosEditTimeoutTask.
 */
package com.dradebex.hailiaosdk.fragment;

class SosEditTimeoutPost implements Runnable {
    final SosEditTimeoutTask task;

    SosEditTimeoutPost(SosEditTimeoutTask argTask) {
        task = argTask;
    }

    @Override
    public void run() {
        task.fragment.showToast("请求超时，请重试");
    }
}
