/*
 * Keeps one BLE connection to a target device and retries it on a Handler. connect stores either a
 * BluetoothDevice or an address and starts RetryHandler: with a device, each MSG_CONNECT creates
 * or reuses a DeviceConnector and calls connectDelayed(500); with only an address, it starts the
 * shared DeviceScanner, and onScan and onStop turn a matching result into targetDevice and post a
 * connect. Failures reported through connectListenerProxy queue another MSG_CONNECT after the
 * delay from tryTimeStrategy. The Bluetooth state receiver restarts attempts on STATE_ON and drops
 * them on STATE_OFF. The constructor registers the receiver and the scanner listener, and destory
 * removes both.
 */
package cn.lorrovel.bluetoothle.connector;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.lorrovel.bluetoothle.BluetoothLeApp;
import cn.lorrovel.bluetoothle.connector.listener.OnConnectListener;
import cn.lorrovel.bluetoothle.connector.listener.OnOperationListener;
import cn.lorrovel.bluetoothle.scanner.DeviceScanner;
import cn.lorrovel.bluetoothle.scanner.ScanDeviceWrapper;
import cn.lorrovel.bluetoothle.scanner.ScannerListener;

import java.util.UUID;

/**
 * 连接设备，可以自动重连。
 * <p>
 * 自动重连间隔时间：
 * 1-3次，每秒重试
 * 3-10次，1分钟重试
 * 10-30次，次数乘以10秒(可通过外部接口定制)
 * 30次以后，10分钟重试
 */
public class AutoDeviceConnector implements ScannerListener {

    /**
     * 连接取消
     */
    public static final int GATT_CANCELED = 0x7FFFFFFD;
    /**
     * 连接断开
     */
    public static final int GATT_DISCONNECT = 0x7FFFFFFC;
    /**
     * Returned by the command and characteristic methods when there is no connector.
     */
    public static final int GATT_NULL = 0x7FFFFFFF;
    /**
     * 操作成功
     */
    public static final int GATT_SUCCESS = BluetoothGatt.GATT_SUCCESS;
    /**
     * 操作超时
     */
    public static final int GATT_TIMEOUT = 0x7FFFFFFE;

    private static final String LOG_TAG = "AutoDeviceConnector";

    /**
     * Volatile because RetryHandler replaces it while callers such as sendCommandSync may read it
     * from other threads.
     */
    private volatile DeviceConnector connector;

    private OnConnectListener connectListener;
    //各类回调是否需要
    private boolean[] needCallbacks = {true, true, true, true, true, true};

    private volatile OnOperationListener operationListener;
    private String targetAddress;
    private BluetoothDevice targetDevice;
    private Context context;

    private RetryHandler retryHandler;
    /**
     * handleMessage increments tryTimes before the attempt, so the first failure passes 1. Traced:
     * 1 to 3 give 1000 ms, 5 gives 60000 ms, 20 gives 20*1000*10 = 200000 ms, and 31 or more gives
     * 600000 ms. A count of 0 also gives 1000 ms.
     */
    private TryTimeStrategy tryTimeStrategy = new TryTimeStrategy() {

        @Override
        public int nextTryTimes(int tryTimes) {
            if (tryTimes <= 3) {
                return 1000;
            } else if (tryTimes > 3 && tryTimes <= 10) {
                return 1000 * 60;
            } else if (tryTimes > 10 && tryTimes <= 30) {
                return tryTimes * 1000 * 10;
            } else {
                return 1000 * 60 * 10;
            }
        }

    };

    /**
     * Ties retries to the adapter: no attempts are queued while Bluetooth is off, and a fresh
     * series starts when it comes back on.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.STATE_OFF);
                if (state == BluetoothAdapter.STATE_ON) {
                    // Needed because handleMessage drops MSG_CONNECT while the adapter is off;
                    // start resets the count and posts a connect at once.
                    retryHandler.start();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    // Clears queued connects and checks so nothing fires while the adapter is off.
                    retryHandler.reset();
                    //记录下之前扫描到的设备地址，蓝牙重新打开后按地址重连
                    if (targetDevice != null) {
                        AutoDeviceConnector.this.targetAddress = targetDevice.getAddress();
                        targetDevice = null;
                    }
                }
            }
        }
    };

    /**
     * Wraps the caller's listener so every reported failure also schedules the next attempt.
     */
    private OnConnectListener connectListenerProxy = new OnConnectListener() {
        @Override
        public void onConnectFailed(ConnectError error) {
            if (connectListener != null) {
                connectListener.onConnectFailed(error);
            }
            // scheduleRetry also removes any pending MSG_CHECK, so the retry delay replaces the 15
            // s watchdog.
            retryHandler.scheduleRetry();
        }

        @Override
        public void onConnectStateChanged(ConnectState connectState, boolean isConnectSuccess,
                                          boolean isReadyToSend) {
            // A link that is up ends the retry count, so a later drop starts again at 1 s.
            if (isReadyToSend) {
                retryHandler.tryTimes = 0;
            }
            if (connectListener != null) {
                connectListener.onConnectStateChanged(connectState, isConnectSuccess,
                        isReadyToSend);
            }
        }
    };
    private DeviceScanner scanner;

    /**
     * If LE is unsupported, scanner is null; address-only connects then never scan and keep
     * falling back to the 15 s check. destory must be called to unregister the receiver registered
     * here.
     */
    public AutoDeviceConnector(Context context) {
        this.context = context;
        scanner = BluetoothLeApp.getDeviceScanner();
        if (scanner != null) {
            scanner.addScannerListener(this, null);
        }
        retryHandler = new RetryHandler();
        this.context.registerReceiver(stateReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * Unlike close, it detaches both listeners before closing, so callbacks from the old connector
     * cannot reach connectListenerProxy and schedule a retry against the new target.
     */
    private void resetConnection() {
        if (connector != null) {
            connector.setOnConnectListener(null);
            connector.setOnOperationListener(null);
            connector.close();
            connector = null;
        }
        retryHandler.reset();
        targetAddress = null;
        targetDevice = null;
    }

    /**
     * 关闭现有连接，不会自动重连
     */
    public void close() {
        // The listeners stay attached here. retryHandler.reset runs after connector.close, so a
        // retry already queued at that point is dropped.
        if (connector != null) {
            connector.close();
            connector = null;
        }
        retryHandler.reset();
        targetAddress = null;
        targetDevice = null;
    }

    public void connect(BluetoothDevice device) {
        if (device == null) {
            // An empty message, unlike connect(String).
            throw new NullPointerException("");
        }
        resetConnection();
        DeviceConnectorFactory.release(device.getAddress());
        targetDevice = device;
        // start clears the count and posts MSG_CONNECT immediately, so a device target connects
        // without scanning.
        retryHandler.start();
    }

    public void connect(String address) {
        if (TextUtils.isEmpty(address)) {
            throw new NullPointerException("address不允许为空");
        }
        resetConnection();
        DeviceConnectorFactory.release(address);
        targetAddress = address;
        retryHandler.start();
    }

    public void destory() {
        close();
        if (scanner != null) {
            scanner.removeScannerListener(this);
        }
        context.unregisterReceiver(stateReceiver);
    }

    public BluetoothDevice getBluetoothDevice() {
        if (connector != null) {
            return connector.getBluetoothDevice();
        }
        return null;
    }

    public final BluetoothGattCharacteristic getGattCharacteristic(UUID uuidService,
                                                                   UUID uuidCharacteristic) {
        if (connector != null) {
            return connector.getGattCharacteristic(uuidService, uuidCharacteristic);
        }
        return null;
    }

    public final BluetoothGattService getGattService(UUID uuid) {
        if (connector != null) {
            return connector.getGattService(uuid);
        }
        return null;
    }

    /**
     * Reports an address only while attempts are running and the link is not ready. The address is
     * preferred because it is set while scanning.
     */
    public String getTryingDeviceAddress() {
        if (!isReady() && isTrying()) {
            if (!TextUtils.isEmpty(targetAddress)) {
                return targetAddress;
            }
            if (targetDevice != null) {
                return targetDevice.getAddress();
            }
        }
        return null;
    }

    public boolean isReady() {
        return connector != null && connector.isReady();
    }

    public boolean isTrying() {
        return retryHandler.trying;
    }

    /**
     * 设置是否需要回调
     */
    public void needCallback(int type, boolean need) {
        // Indexes outside 0 to 5 are ignored. The flags are copied into a connector only when
        // handleMessage creates a new one, so a change takes effect on the next new connector.
        if (type >= 0 && type <= 5) {
            needCallbacks[type] = need;
        }
    }

    @Override
    public void onScan(ScanDeviceWrapper device) {
        // Scan results matter only while connecting by address.
        if (TextUtils.isEmpty(targetAddress)) {
            return;
        }
        //扫描可能得到其它设备，只处理目标设备
        BluetoothDevice deviceExists = device.getDevice();
        if (deviceExists != null) {
            // The match is an exact string comparison, so the address must use the same format and
            // case that BluetoothDevice reports.
            if (deviceExists.getAddress().equals(targetAddress)) {
                targetDevice = deviceExists;
                if (scanner != null) {
                    // Scanning ends once the target is found; onStop then posts the connect.
                    scanner.stop();
                }
            }
        }
    }

    @Override
    public void onStop() {
        if (TextUtils.isEmpty(targetAddress)) {
            return;
        }
        if (targetDevice == null) {
            // The scan finished without finding the target, so another scan is queued after the
            // strategy delay.
            retryHandler.scheduleRetry();
        }
        else {
            //已取得目标设备，清除地址后直接连接
            targetAddress = null;
            retryHandler.removeCallbacksAndMessages(null);
            // arg1 = 1 marks this connect as following a successful scan, so handleMessage keeps
            // targetDevice even past three tries. For example, at tryTimes 4 this attempt uses the
            // device, but if it fails, the next MSG_CONNECT (arg1 0, tryTimes 5) turns the device
            // back into an address and scans again.
            retryHandler.sendMessage(retryHandler.obtainMessage(RetryHandler.MSG_CONNECT, 1, 0));
        }
    }

    @Deprecated
    public final int readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (connector != null) {
            return connector.readCharacteristic(characteristic);
        }
        return GATT_NULL;
    }

    /**
     * Zeroes the count and schedules a check in 15 s; if the link is not connected by then,
     * MSG_CHECK calls start.
     */
    public void resetTryTimes() {
        retryHandler.tryTimes = 0;
        retryHandler.scheduleCheck(15000);
    }

    public boolean sendCommand(Command command) {
        if (connector != null) {
            return connector.sendCommand(command);
        }
        return false;
    }

    /**
     * 同步阻塞式调用，等待结果返回后再继续运行
     */
    public int sendCommandSync(Command cmd) {
        if (connector != null) {
            return connector.sendCommandSync(cmd);
        }
        return GATT_NULL;
    }

    public void setOnConnectListener(OnConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setOnOperationListener(OnOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setTryTimeStrategy(TryTimeStrategy strategy) {
        tryTimeStrategy = strategy;
    }

    public void terminateCommandSend() {
        if (connector != null) {
            connector.terminateCommandSend();
        }
    }

    /**
     * True once an attempt has been counted since the last reset or the last ready link.
     */
    public boolean waitTrying() {
        return retryHandler.tryTimes > 0;
    }

    @Deprecated
    public final int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (connector != null) {
            return connector.writeCharacteristic(characteristic, value);
        }
        return GATT_NULL;
    }


    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs AutoDeviceConnector, and that thread must have one.
     */
    private class RetryHandler extends Handler {

        /**
         * MSG_CHECK is a watchdog: it restarts the attempt series unless the connector is
         * connected.
         */
        private static final int MSG_CHECK = 2;
        private static final int MSG_CONNECT = 1;

        private int tryTimes;
        /**
         * 是否在进行连接
         */
        private boolean trying = false;

        public void start() {
            reset();
            sendEmptyMessage(MSG_CONNECT);
        }

        public void scheduleCheck(long delayMillis) {
            sendEmptyMessageDelayed(MSG_CHECK, delayMillis);
        }

        /**
         * The delay is based on the current tryTimes; trying false means the handler is waiting
         * between attempts.
         */
        public void scheduleRetry() {
            trying = false;
            removeCallbacksAndMessages(null);
            sendEmptyMessageDelayed(MSG_CONNECT, tryTimeStrategy.nextTryTimes(tryTimes));
        }

        public void reset() {
            removeCallbacksAndMessages(null);
            tryTimes = 0;
            trying = false;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CONNECT) {
                removeMessages(MSG_CHECK);
                // While Bluetooth is off, attempts are neither counted nor retried; the state
                // receiver restarts them on STATE_ON.
                if (!BluetoothLeApp.isBluetoothOn()) {
                    return;
                }
                tryTimes++;
                trying = true;

                //尝试超过3次后，改为按地址重新扫描设备
                if (targetDevice != null && tryTimes > 3 && msg.arg1 == 0) {
                    targetAddress = targetDevice.getAddress();
                    targetDevice = null;
                }

                if (targetDevice != null) {
                    boolean createNewConnector = true;
                    if (connector != null) {
                        BluetoothDevice originDevice = connector.getBluetoothDevice();
                        if (originDevice != null
                                && originDevice.getAddress().equals(targetDevice.getAddress())) {
                            // Same device address: the existing connector is kept, closed and
                            // reconnected instead of being replaced.
                            createNewConnector = false;
                        }
                    }
                    if (createNewConnector) {
                        // Detached before closing so the old connector cannot report into
                        // connectListenerProxy and schedule an extra retry.
                        if (connector != null) {
                            connector.setOnOperationListener(null);
                            connector.setOnConnectListener(null);
                            connector.close();
                        }
                        connector = DeviceConnectorFactory.newConnector(context, targetDevice);
                        for (int i = 0; i < needCallbacks.length; i++) {
                            connector.needCallback(i, needCallbacks[i]);
                        }
                        connector.setOnConnectListener(connectListenerProxy);
                        connector.setOnOperationListener(operationListener);
                    } else {
                        connector.close();
                    }
                    connector.connectDelayed(500);
                } else if (!TextUtils.isEmpty(targetAddress)) {
                    // A scan already running counts as a failure here, the same as a refused
                    // start, and both wait for the 15 s check instead of a strategy retry.
                    boolean scanResult = scanner != null && !scanner.isScanning() ? scanner.start()
                            : false;
                    if (!scanResult) {
                        if (BluetoothLeApp.isDebugEnable()) {
                            Log.e(LOG_TAG, "Start scan failed,delayStart(15s)");
                        }
                        scheduleCheck(15000);
                    }
                } else {
                    // With neither a device nor an address there is nothing to try, so attempts
                    // stop without rescheduling.
                    trying = false;
                }
            } else if (msg.what == MSG_CHECK) {
                removeMessages(MSG_CHECK);
                if (connector != null) {
                    ConnectState state = connector.getConnectState();
                    // Only CONNECTED or SERVICES_DISCOVERED end the check. Any other state, or a
                    // missing connector, restarts the series from a count of 0.
                    if (state == ConnectState.CONNECTED
                            || state == ConnectState.SERVICES_DISCOVERED) {
                        return;
                    }
                }
                //未连接时重新开始连接
                start();
            }
        }

    }
}
