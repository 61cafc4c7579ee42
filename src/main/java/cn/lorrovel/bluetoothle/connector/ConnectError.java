package cn.lorrovel.bluetoothle.connector;

/**
 * 连接失败原因
 */
public enum ConnectError {
    /**
     * 连接失败或超时
     */
    CONNECT_FAILED,
    /**
     * 发现服务失败或超时
     */
    DISCOVER_SERVICES_FAILED,
    /**
     * 已建立的连接意外断开
     */
    DISCONNECTED
}
