package com.garmetor.wristband.connector;

import android.bluetooth.BluetoothDevice;

import cn.lorrovel.bluetoothle.connector.TryTimeStrategy;

import com.garmetor.wristband.bean.IWristbandUser;

/**
 * 手环连接：蓝牙连接后校验设备，再以用户身份绑定（首次）或登录，最后读取手环配置。
 * 意外断开后按 TryTimeStrategy 自动重连并重新登录。
 */
public interface IDeviceConnector {

    /**
     * 蓝牙连接失败（自动重连仍在进行）
     */
    int ERROR_CONNECT = 1;
    /**
     * 不是本 SDK 支持的手环（缺少服务或无法打开通知）
     */
    int ERROR_VERIFY = 2;
    /**
     * 手环拒绝绑定或登录
     */
    int ERROR_BIND_LOGIN = 3;
    /**
     * 读取手环配置失败
     */
    int ERROR_CONFIG = 4;

    void addConnectorListener(ConnectorListener listener);

    void removeConnectorListener(ConnectorListener listener);

    /**
     * 连接并绑定新手环
     */
    void connectWithBind(BluetoothDevice device, IWristbandUser user);

    /**
     * 连接并登录已绑定的手环
     */
    void connectWithLogin(BluetoothDevice device, IWristbandUser user);

    /**
     * 主动断开，不再重连
     */
    void close();

    boolean isConnect();

    /**
     * 自动重连间隔策略
     */
    void setTryTimeStrategy(TryTimeStrategy strategy);
}
