/*
 * Runnable that ends a pending device connection in ConnectDeviceFragment: it closes the loading
 * dialog if shown, toasts a cancellation message and schedules a reconnect.
 */
package com.dradebex.hailiaosdk.fragment;

class ConnectCancelRunnable implements Runnable {

    final ConnectDeviceFragment fragment;

    ConnectCancelRunnable(ConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if (this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.cancel();
        }

        this.fragment.showToast("连接已取消");
        // After one second, RepeatConnectResetRunnable clears the repeat-connect flag and calls
        // reconnect on BeidouCallbacks.
        this.fragment.handler.postDelayed(new RepeatConnectResetRunnable(this), 1000L);
    }
}
