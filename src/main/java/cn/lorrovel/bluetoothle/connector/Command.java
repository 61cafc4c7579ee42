package cn.lorrovel.bluetoothle.connector;

import java.util.UUID;

/**
 * 一次 GATT 操作：写特征值、读特征值或打开特征值通知。
 * 由 DeviceConnector 在发送线程上逐个执行，结果为 BluetoothGatt 状态码或 AutoDeviceConnector.GATT_* 常量。
 */
public class Command {

    /**
     * 写特征值
     */
    public static final int TYPE_WRITE = 0;
    /**
     * 读特征值
     */
    public static final int TYPE_READ = 1;
    /**
     * 打开特征值通知（同时写 CCCD 描述符）
     */
    public static final int TYPE_ENABLE_NOTIFY = 2;

    private final int type;
    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    private final byte[] data;

    public Command(int type, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        this.type = type;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * 执行结束后在发送线程回调，子类按需覆盖
     *
     * @param result GATT_SUCCESS 表示成功
     */
    protected void onResult(int result) {
    }
}
