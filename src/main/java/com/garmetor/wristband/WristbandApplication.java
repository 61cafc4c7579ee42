package com.garmetor.wristband;

import android.app.Application;

import cn.lorrovel.bluetoothle.BluetoothLeApp;
import cn.lorrovel.bluetoothle.scanner.DeviceScanner;

import com.garmetor.wristband.connector.IDeviceConnector;
import com.garmetor.wristband.performer.IDevicePerformer;

/**
 * 手环 SDK 入口：应用的 Application 继承本类（或自行调用 init），之后通过静态方法取得扫描器、连接器和命令执行器。
 */
public class WristbandApplication extends Application {

    private static Application application;
    private static WristbandClient wristbandClient;
    private static DevicePerformer devicePerformer;
    /**
     * 设备没有 BLE 时 BluetoothLeApp 不提供扫描器，用这个扫描器代替；蓝牙未打开时它的 start() 返回 false
     */
    private static DeviceScanner idleScanner;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    /**
     * 只在第一次调用时初始化，之后的调用被忽略；须在主线程调用
     */
    public static synchronized void init(Application app) {
        if (wristbandClient != null) {
            return;
        }
        application = app;
        BluetoothLeApp.init(app);
        wristbandClient = new WristbandClient(app);
        devicePerformer = new DevicePerformer(wristbandClient);
    }

    public static void setDebugEnable(boolean debugEnable) {
        BluetoothLeApp.setDebugEnable(debugEnable);
    }

    public static synchronized DeviceScanner getDeviceScanner() {
        DeviceScanner scanner = BluetoothLeApp.getDeviceScanner();
        if (scanner != null) {
            return scanner;
        }
        if (idleScanner == null) {
            idleScanner = DeviceScanner.newInstance(application);
        }
        return idleScanner;
    }

    public static IDeviceConnector getDeviceConnector() {
        return wristbandClient;
    }

    public static IDevicePerformer getDevicePerformer() {
        return devicePerformer;
    }
}
