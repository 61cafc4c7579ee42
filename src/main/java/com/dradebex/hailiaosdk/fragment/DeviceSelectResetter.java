/*
 * Runnable that restarts device scanning and resets the title to the device-selection prompt.
 */
package com.dradebex.hailiaosdk.fragment;

class DeviceSelectResetter implements Runnable {

    final ConnectDeviceFragment fragment;

    DeviceSelectResetter(ConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.restartScan();
        this.fragment.titleView.setText("请选择海聊盒子");
    }
}
