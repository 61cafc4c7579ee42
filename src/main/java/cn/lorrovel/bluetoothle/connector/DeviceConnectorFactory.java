package cn.lorrovel.bluetoothle.connector;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 按设备地址缓存 DeviceConnector，同一地址只保留一个连接器
 */
public class DeviceConnectorFactory {

    private static final Map<String, DeviceConnector> connectors = new HashMap<String, DeviceConnector>();

    public static synchronized DeviceConnector newConnector(Context context, BluetoothDevice device) {
        DeviceConnector connector = connectors.get(device.getAddress());
        if (connector == null) {
            connector = new DeviceConnector(context, device);
            connectors.put(device.getAddress(), connector);
        }
        return connector;
    }

    /**
     * 关闭并丢弃该地址的连接器，下次 newConnector 会新建
     */
    public static synchronized void release(String address) {
        DeviceConnector connector = connectors.remove(address);
        if (connector != null) {
            connector.setOnConnectListener(null);
            connector.setOnOperationListener(null);
            connector.close();
        }
    }
}
