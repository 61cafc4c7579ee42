package cn.lorrovel.bluetoothle.connector.listener;

import cn.lorrovel.bluetoothle.connector.ConnectError;
import cn.lorrovel.bluetoothle.connector.ConnectState;

/**
 * 连接回调，在主线程执行
 */
public interface OnConnectListener {

    void onConnectFailed(ConnectError error);

    /**
     * @param isConnectSuccess 已连接（CONNECTED 或 SERVICES_DISCOVERED）
     * @param isReadyToSend    服务已发现，可以收发数据
     */
    void onConnectStateChanged(ConnectState connectState, boolean isConnectSuccess, boolean isReadyToSend);
}
