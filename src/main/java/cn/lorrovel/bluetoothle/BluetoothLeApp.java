/*
 * Holds process-wide Bluetooth state in static fields that init fills once from the application
 * context: the system BluetoothManager, its adapter, and whether Bluetooth and Bluetooth LE are
 * present. The getters, apart from the debug and restart flags, call isInited first, so using them
 * before init throws. When LE is supported, init registers a receiver that turns the adapter back
 * on after restartBluetooth has switched it off. getDeviceScanner lazily creates one shared
 * DeviceScanner for the process.
 */
package cn.lorrovel.bluetoothle;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.lorrovel.bluetoothle.scanner.DeviceScanner;

public class BluetoothLeApp {

    private static final String LOG_TAG = "BLE App";

    private static BluetoothManager bluetoothManager;

    private static BluetoothAdapter bluetoothAdapter;

    private static Context context;

    private static boolean bluetoothSupported;

    private static boolean bluetoothLeSupported;

    private static boolean debugEnabled;

    private static boolean initialized;

    /**
     * Volatile so the double-checked locking in getDeviceScanner never hands another thread a
     * partly published scanner.
     */
    private static volatile DeviceScanner deviceScanner;

    /**
     * 记录是否正在重启蓝牙
     */
    private static volatile boolean restarting;

    /**
     * Does nothing when LE is unsupported or the adapter is already on; otherwise the user's
     * answer returns to the activity's onActivityResult under requestCode.
     */
    public static void askUserToEnableBluetoothIfNeeded(Activity activity, int requestCode) {
        isInited();
        if (isBluetoothLeSupported()) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, requestCode);
            }
        }
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        isInited();
        return bluetoothAdapter;
    }

    public static BluetoothManager getBluetoothManager() {
        isInited();
        return bluetoothManager;
    }

    public static Context getContext() {
        isInited();
        return context;
    }

    /**
     * 取得设备扫描器。
     */
    public static DeviceScanner getDeviceScanner() {
        // Callers get null on devices without Bluetooth or LE and must check for it; before init
        // this throws instead, through isBluetoothLeSupported.
        if (!isBluetoothLeSupported()) {
            return null;
        }
        if (deviceScanner == null) {
            synchronized (BluetoothLeApp.class) {
                if (deviceScanner == null) {
                    deviceScanner = DeviceScanner.newInstance(context);
                }
            }
        }
        return deviceScanner;
    }

    /**
     * Only the first call has any effect; later calls are ignored even if they pass a different
     * Application.
     */
    public static void init(final Application application) {

        if (!initialized) {
            BluetoothLeApp.context = application;
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(LOG_TAG, "Unable to initialize BluetoothManager.");
                bluetoothAdapter = null;
                bluetoothSupported = false;
                bluetoothLeSupported = false;
            } else {
                bluetoothAdapter = bluetoothManager.getAdapter();

                // Bluetooth counts as supported only when an adapter exists and reports a
                // non-empty address.
                bluetoothSupported = bluetoothAdapter != null && !TextUtils.isEmpty(bluetoothAdapter.getAddress());

                bluetoothLeSupported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
            }
            // Must be set before the isBluetoothLeSupported call below, which runs isInited and
            // would otherwise throw.
            initialized = true;
            if (isBluetoothLeSupported()) {
                context.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                            // ERROR as the default means an intent without the extra matches
                            // neither branch.
                            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                            if (state == BluetoothAdapter.STATE_OFF) {
                                // STATE_OFF while restarting means restartBluetooth caused the
                                // shutdown, so the adapter is enabled again; the flag stays true
                                // until STATE_ON arrives.
                                if (restarting) {
                                    bluetoothAdapter.enable();
                                }
                            } else if (state == BluetoothAdapter.STATE_ON) {
                                restarting = false;
                            }
                        }
                    }
                }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            }
        }
    }

    public static boolean isBluetoothLeSupported() {
        isInited();
        return bluetoothSupported && bluetoothLeSupported;
    }

    public static boolean isBluetoothOn() {
        isInited();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public static boolean isBluetoothSupported() {
        isInited();
        return bluetoothSupported;
    }

    public static boolean isDebugEnable() {
        return debugEnabled;
    }

    /**
     * Despite the name, returns nothing and throws IllegalArgumentException when init has not run.
     */
    public static void isInited() {
        if (!initialized) {
            throw new IllegalArgumentException("Please init BluetoothLeApp in "
                    + " <Your>Application class");
        }
    }

    public static boolean isRestarting() {
        return restarting;
    }

    /**
     * The flag is set before disable so the receiver already sees it when STATE_OFF arrives; that
     * receiver exists only if init found LE support.
     */
    public static void restartBluetooth() {
        restarting = true;
        bluetoothAdapter.disable();
    }

    public static void setDebugEnable(boolean debugEnable) {
        debugEnabled = debugEnable;
    }

}
