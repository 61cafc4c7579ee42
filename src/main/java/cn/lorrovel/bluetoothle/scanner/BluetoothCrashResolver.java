package cn.lorrovel.bluetoothle.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import cn.lorrovel.bluetoothle.BluetoothLeApp;

import java.util.HashSet;
import java.util.Set;

/**
 * 蓝牙协议栈崩溃预防：部分 Android 4.4 的 Bluedroid 协议栈在扫描到约 1990 个不同 MAC 地址后崩溃，
 * 一次经典蓝牙 discovery 会清空它的地址缓存。这里记录扫描到的不同地址，接近上限时停止扫描并
 * 启动一次 discovery，discovery 结束前 isRecoveryInProgress() 为 true，DeviceScanner 在此期间不开始扫描。
 */
public class BluetoothCrashResolver {

    private static final String TAG = "BluetoothCrashResolver";

    /**
     * 达到该数量的不同地址时预先清理缓存，留出 400 个余量
     */
    private static final int PREEMPTIVE_ACTION_COUNT = 1990 - 400;

    private final Context context;
    private final Set<String> distinctAddresses = new HashSet<String>();
    private volatile boolean recoveryInProgress = false;
    private boolean started = false;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if (recoveryInProgress) {
                    finishRecovery();
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // 蓝牙重启后协议栈缓存已清空
                if (state == BluetoothAdapter.STATE_ON) {
                    finishRecovery();
                }
            }
        }
    };

    public BluetoothCrashResolver(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    public boolean isRecoveryInProgress() {
        return recoveryInProgress;
    }

    /**
     * 每个扫描结果调用一次（主线程）
     */
    public void notifyScannedDevice(BluetoothDevice device, DeviceScanner scanner) {
        if (device == null || recoveryInProgress) {
            return;
        }
        int count;
        synchronized (distinctAddresses) {
            distinctAddresses.add(device.getAddress());
            count = distinctAddresses.size();
        }
        if (count >= PREEMPTIVE_ACTION_COUNT) {
            if (BluetoothLeApp.isDebugEnable()) {
                Log.w(TAG, "Seen " + count + " distinct devices, clearing the bluetooth cache");
            }
            startRecovery(scanner);
        }
    }

    private void startRecovery(DeviceScanner scanner) {
        BluetoothAdapter adapter = BluetoothLeApp.getBluetoothAdapter();
        if (adapter == null) {
            return;
        }
        recoveryInProgress = true;
        scanner.stop();
        boolean started = false;
        try {
            started = adapter.startDiscovery();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!started) {
            finishRecovery();
        }
    }

    private void finishRecovery() {
        synchronized (distinctAddresses) {
            distinctAddresses.clear();
        }
        recoveryInProgress = false;
    }
}
