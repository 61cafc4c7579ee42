/*
 * Receives the firmware version query started after a BLE connect and shows its message as a toast
 * on success or failure alike.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.dradebexListner.HlGetVersionCallBack;

class VersionCheckCallback implements HlGetVersionCallBack {

    final BleConnectCallback callback;

    VersionCheckCallback(BleConnectCallback callback) {
        this.callback = callback;
    }

    public void onFailed(String message) {
        this.callback.click.fragment.showToast(message);
    }

    public void onSuccess(String message) {
        this.callback.click.fragment.showToast(message);
    }
}
