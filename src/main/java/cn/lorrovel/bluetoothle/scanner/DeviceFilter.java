package cn.lorrovel.bluetoothle.scanner;

/**
 * 扫描结果过滤器
 */
public interface DeviceFilter {

    /**
     * @return true 该设备交给监听者，false 丢弃
     */
    boolean accept(ScanDeviceWrapper device);
}
