package com.garmetor.wristband.connector;

import com.garmetor.wristband.bean.WristbandConfig;

/**
 * 手环连接回调，在主线程执行
 */
public interface ConnectorListener {

    /**
     * 连接、绑定/登录完成，并已读到手环配置
     */
    void onConnect(WristbandConfig config);

    /**
     * @param errorCode IDeviceConnector.ERROR_*
     */
    void onConnectFailed(int errorCode);

    /**
     * 连接结束
     *
     * @param unexpected    已建立的连接意外断开（此后会自动重连）
     * @param connectFailed 连接过程中失败（之前已回调 onConnectFailed，不再重连）
     */
    void onDisconnect(boolean unexpected, boolean connectFailed);
}
