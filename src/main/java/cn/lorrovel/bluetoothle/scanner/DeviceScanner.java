/*
 * Runs a timed Bluetooth LE scan and delivers each found device to listeners on the main thread.
 * start() checks that Bluetooth is on and no crash recovery is running, registers the callback
 * with the adapter and schedules a stop message after scanPeriod ms; if startLeScan fails it calls
 * restartBluetooth. Each raw callback is wrapped and posted to ScanHandler, which forwards it
 * either to the one-shot listener from start(listener) or to the filtered registered listeners,
 * then reports it to the crash resolver. stop(), called directly or by the scheduled message,
 * stops the adapter scan, drops the pending stop and tells listeners.
 */
package cn.lorrovel.bluetoothle.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;

import cn.lorrovel.bluetoothle.BluetoothLeApp;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 蓝牙扫描设备
 */

public class DeviceScanner {
    private static final String TAG="BLE Scanner";

    private static final int MSG_STOP_SCAN = 1;
    private static final int MSG_SCAN_RESULT = 2;

    /**
     * Ten seconds in milliseconds, used as the delay before MSG_STOP_SCAN.
     */
    private static final int DEFAULT_SCAN_PERIOD = 10 * 1000;

    private int scanPeriod = DEFAULT_SCAN_PERIOD;//扫描周期

    /**
     * Read in onLeScan as well as on the main thread; volatile lets the callback see a stop and
     * drop late results.
     */
    private volatile boolean scanning = false;

    /**
     * One-shot listener from start(listener); while set, it alone gets results and stop, and the
     * registered wrappers are skipped.
     */
    private ScannerListener listener;
    /**
     * Keyed by listener, so adding the same listener again replaces its filter.
     */
    private final ConcurrentHashMap<ScannerListener, ListenerWrapper> listenerWrappers = new ConcurrentHashMap<ScannerListener, ListenerWrapper>();
    private final BluetoothCrashResolver crashResolver;

    private final ScanHandler handler;

    private DeviceScanner(BluetoothCrashResolver crashResolver){
        this.crashResolver=crashResolver;
        this.handler=new ScanHandler(Looper.getMainLooper());
    }

    protected static class ListenerWrapper {
        private ScannerListener listener;
        private DeviceFilter filter;

        public ListenerWrapper(ScannerListener listener, DeviceFilter filter) {
            this.listener = listener;
            this.filter = filter;
        }

        public void notifyScan(ScanDeviceWrapper device) {
            // A null filter accepts every device.
            if (filter == null || filter.accept(device)) {
                listener.onScan(device);
            }
        }

        public void notifyStop() {
            listener.onStop();
        }
    }

    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The handler checks scanning again, because a result can be queued just before stop
            // runs.
            if (!scanning) return;
            Message msg=handler.obtainMessage(MSG_SCAN_RESULT);
            msg.obj=new ScanDeviceWrapper(device,rssi,scanRecord);
            msg.sendToTarget();
        }
    };

    private void notifyListenersStop() {

        if (listener != null) {
            // Cleared before onStop, so a listener that calls start(listener) from onStop keeps
            // the new listener.
            ScannerListener l = listener;
            listener = null;
            l.onStop();
        } else {
            for(ListenerWrapper listenerWrapper:listenerWrappers.values()){
                listenerWrapper.notifyStop();
            }
        }
    }

    private void notifyListenersScan(ScanDeviceWrapper device) {

        if (listener != null) {
            listener.onScan(device);
        } else {
            for(ListenerWrapper listenerWrapper:listenerWrappers.values()){
                listenerWrapper.notifyScan(device);
            }
        }
    }

    public static DeviceScanner newInstance(Context context) {
        BluetoothCrashResolver crashResolver = new BluetoothCrashResolver(context);
        DeviceScanner scanner = new DeviceScanner(crashResolver);
        crashResolver.start();
        return scanner;
    }

    public void addScannerListener(ScannerListener l, DeviceFilter filter) {
        if (l == null) {
            throw new NullPointerException("ScannerListener is null.");
        }
        ListenerWrapper listenerWrapper = new ListenerWrapper(l, filter);
        listenerWrappers.put(l, listenerWrapper);
    }

    public boolean isScanning() {
        return scanning;
    }

    public void removeScannerListener(ScannerListener l) {
        listenerWrappers.remove(l);
    }

    /**
     * Milliseconds, read only when a scan starts; a change during a scan does not move the stop
     * already scheduled.
     */
    public void setScanPeriods(int periods){
        this.scanPeriod=periods;
    }

    /**
     * 开始一次扫描，调用{addScannerListener}添加监听
     *
     * @return true 扫描开始，false扫描未开始
     */
    @MainThread
    public boolean start() {
        if (!BluetoothLeApp.isBluetoothOn()) return false;

        // The repeat call still returns true, and start(listener) has already replaced the
        // one-shot listener by this point.
        if (scanning) {
            if(BluetoothLeApp.isDebugEnable()){
                Log.i(TAG, "Scanning already started");
            }

            return true;
        }

        // With recovery in progress, scanning stays false and the method returns false without
        // restarting Bluetooth.
        if (crashResolver != null && crashResolver.isRecoveryInProgress() ) {
            if(BluetoothLeApp.isDebugEnable()){
                Log.i(TAG, "Skipping scan because crash recovery is in progress.");
            }
        } else {
            BluetoothAdapter adapter = BluetoothLeApp.getBluetoothAdapter();

            if (adapter != null) {

                try {
                    // If startLeScan throws, scanning keeps false, so the else branch below
                    // restarts Bluetooth.
                    scanning = adapter.startLeScan(scanCallback);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (scanning) {
                    // With the default period, stop() runs through the handler 10000 ms later.
                    handler.sendEmptyMessageDelayed(MSG_STOP_SCAN,scanPeriod);
                } else {
                    if (BluetoothLeApp.isDebugEnable()){
                        Log.e(TAG, "Scan start failed,now restart bluetooth!!!");
                    }
                    BluetoothLeApp.restartBluetooth();
                }

            }
        }
        return scanning;
    }

    @MainThread
    public boolean start(ScannerListener listener) {
        this.listener = listener;
        boolean start =start();
        if(!start){
            // A failed start drops the one-shot listener, so it cannot hide the registered
            // listeners in later scans.
            this.listener=null;
        }
        return start;
    }


    @MainThread
    public void stop() {
        if(!scanning){
            return;
        }
        try {
            BluetoothAdapter adapter=BluetoothLeApp.getBluetoothAdapter();
            if(adapter!=null){
                adapter.stopLeScan(scanCallback);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reset even when the adapter is missing or stopLeScan threw, so a later start is not
        // treated as a repeat.
        scanning=false;
        // Removes the pending auto-stop after a manual stop so it cannot end a later scan early.
        handler.removeMessages(MSG_STOP_SCAN);
        notifyListenersStop();

    }


    private class ScanHandler extends Handler {

        public ScanHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_STOP_SCAN:
                    stop();
                    break;
                case MSG_SCAN_RESULT:
                    final ScanDeviceWrapper device=(ScanDeviceWrapper)msg.obj;
                    if(device!=null && scanning){
                        notifyListenersScan(device);
                        // The scanner itself is passed along with the device, after listeners are
                        // notified.
                        crashResolver.notifyScannedDevice(device.getDevice(), DeviceScanner.this);
                    }
                    break;
            }

        }
    }
}
