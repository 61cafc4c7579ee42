package cn.lorrovel.bluetoothle.connector;

/**
 * 连接状态
 */
public enum ConnectState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    SERVICES_DISCOVERED
}
