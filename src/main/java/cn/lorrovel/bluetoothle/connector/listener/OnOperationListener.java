package cn.lorrovel.bluetoothle.connector.listener;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * GATT 操作回调，在蓝牙回调线程执行；每类回调可用 needCallback(type, need) 关闭，type 即下列常量
 */
public interface OnOperationListener {

    int CALLBACK_CHARACTERISTIC_READ = 0;
    int CALLBACK_CHARACTERISTIC_WRITE = 1;
    int CALLBACK_CHARACTERISTIC_CHANGED = 2;
    int CALLBACK_DESCRIPTOR_WRITE = 3;
    int CALLBACK_READ_REMOTE_RSSI = 4;
    int CALLBACK_MTU_CHANGED = 5;

    void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status);

    void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status);

    /**
     * 设备通知的数据
     */
    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] value);

    void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status);

    void onReadRemoteRssi(int rssi, int status);

    void onMtuChanged(int mtu, int status);
}
