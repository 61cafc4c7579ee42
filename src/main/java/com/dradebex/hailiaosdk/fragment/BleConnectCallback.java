/*
 * Reports the result of a BLE connect attempt started from a device-list click back to the
 * ConnectDeviceFragment.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.beidou.DradebexManager;
import com.dradebex.hailiaosdk.dradebexListner.HlConnectCallBack;

class BleConnectCallback implements HlConnectCallBack {

    final DeviceItemClickListener click;

    BleConnectCallback(DeviceItemClickListener click) {
        this.click = click;
    }

    /**
     * A successful connection hides the loading dialog and then chains a firmware version query,
     * whose result arrives in VersionCheckCallback as a second toast.
     */
    public void onConnectSuccess(String message) {
        this.click.fragment.loadingDialog.dismiss();
        DradebexManager.getDradebexManager().checkVersion(new VersionCheckCallback(this));
        this.click.fragment.showToast(message);
    }

    public void onDisconnect(String message) {}

    /**
     * On failure the loading dialog is dismissed and a toast is shown.
     */
    public void onFailed(String message) {
        this.click.fragment.loadingDialog.dismiss();
        this.click.fragment.showToast(message);
    }
}
