package cn.lorrovel.bluetoothle.scanner;

/**
 * 扫描监听，回调都在主线程
 */
public interface ScannerListener {

    /**
     * 扫描到设备
     */
    void onScan(ScanDeviceWrapper device);

    /**
     * 扫描结束
     */
    void onStop();
}
