package cn.lorrovel.bluetoothle.scanner;

import android.bluetooth.BluetoothDevice;

/**
 * 一次扫描结果：设备、信号强度和广播数据
 */
public class ScanDeviceWrapper {

    private BluetoothDevice device;
    private int rssi;
    private byte[] scanRecord;

    public ScanDeviceWrapper(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
