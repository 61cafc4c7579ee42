/*
 * Manages one BLE GATT client connection to a single device by turning connect, discover-services
 * and close requests into messages that run one at a time on a main-looper Handler. Public calls
 * only queue messages, and the private do* methods do the work under a shared lock. The GATT
 * callbacks update gatt and connectState under that same lock, then post result or failure
 * messages back to the handler. Subclasses learn outcomes through onConnectStateChanged,
 * onConnectFailed and onDiscoverServicesFailed, all invoked on the handler's thread. A 60-second
 * timeout guards both connecting and discovery, and connect attempts are spaced by at least
 * minConnectInterval from connectStartTime.
 */
package cn.lorrovel.bluetoothle.connector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.util.Log;

import cn.lorrovel.bluetoothle.BluetoothLeApp;
import cn.lorrovel.bluetoothle.BluetoothLeUtil;

/**
 * 描述:
 * GATT 连接管理器，该类将为您提供BLE连接基础 connect,close,discoverServices 3大操作
 * 所有操作都通过主线程 Handler 串行执行
 */
abstract class GattConnector extends BluetoothGattCallback {

    private final static String TAG = "GattConnector";

    /**
     * Shared by the connect and discovery timeouts: 60 * 1000 = 60000 ms.
     */
    private static final int TIMEOUT_MS = 60 * 1000;

    /**
     * Request messages posted by the public methods; the handler maps each to a do* method.
     */
    private static final int MSG_CONNECT = 0;
    private static final int MSG_CLOSE = 1;
    private static final int MSG_DISCOVER_SERVICES = 2;
    private static final int MSG_DISCONNECT = 3;

    /**
     * Result messages posted from the GATT callbacks so that subclass hooks run on the main
     * looper.
     */
    private static final int MSG_CONNECTED = 10;
    private static final int MSG_CONNECT_FAILED = 11;
    private static final int MSG_SERVICES_DISCOVERED = 12;
    private static final int MSG_DISCOVER_SERVICES_FAILED = 13;

    /**
     * Timeout messages; each is removed as soon as its matching callback arrives.
     */
    private static final int MSG_CONNECT_TIMEOUT = 20;
    private static final int MSG_DISCOVER_TIMEOUT = 21;

    /**
     * Minimum gap in ms between the start of one connect attempt and the next MSG_CONNECT; only
     * the static block changes it.
     */
    private static int minConnectInterval = 1000;

    static {
        // One specific device model gets a 2500 ms gap instead; the model is logged whether or not
        // debug is enabled.
        String mModel = Build.MODEL;
        if ("Nexus 5".equals(mModel)) {
            minConnectInterval = 2500;
        }
        Log.e(TAG, "module:" + mModel);
    }

    private ConnectHandler handler;
    /**
     * Volatile because isCloseActive reads it without the lock. doClose(true, ...) sets it, only
     * doConnect clears it, and doClose(false, ...) leaves it as it was.
     */
    private volatile boolean closed = false;

    private Context context;
    private BluetoothDevice device;
    private BluetoothGatt gatt;

    private ConnectState connectState;
    /**
     * Start time of the latest connect attempt, used for connect spacing and for doConnect's 10 s
     * guard; any connection-state callback resets it to 0, so the next connect() is sent at once.
     */
    private long connectStartTime;
    /**
     * Guards gatt, connectState and connectStartTime, which the handler, the GATT callbacks and
     * the public getters all read or write.
     */
    private final Object lock;

    public GattConnector(Context context, BluetoothDevice device) {
        BluetoothLeApp.isInited();
        // Only the application context is kept, so the connector does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        this.device = device;
        this.connectState = ConnectState.DISCONNECTED;
        // Every message runs on the main looper, so the do* methods never run concurrently with
        // each other.
        handler = new ConnectHandler(Looper.getMainLooper());
        lock = new Object();
    }

    private void doConnect() {
        synchronized (lock) {
            if (BluetoothLeApp.isDebugEnable()) {
                Log.d(TAG, "_connect()---> mConnectState:" + connectState.toString());
            }
            // With a live gatt, the call returns if already connected or if a connect began under
            // 10 s ago; otherwise the old gatt is closed silently. Example: CONNECTING for 12 s is
            // closed and retried.
            if (gatt != null) {
                if (connectState == ConnectState.CONNECTED || connectState == ConnectState.SERVICES_DISCOVERED) {
                    if (BluetoothLeApp.isDebugEnable()) {
                        Log.w(TAG, "_connect()---> Illegal mConnectState: already connected");
                    }
                    return;
                } else if (connectState == ConnectState.CONNECTING && System.currentTimeMillis() - connectStartTime < 10000) {
                    if (BluetoothLeApp.isDebugEnable()) {
                        Log.w(TAG, "_connect()---> Illegal mConnectState: connect too frequently");
                    }
                    return;
                }
                doClose(true, false);
            }
            // Forces DISCONNECTED when the state is stale but no gatt is held.
            if (connectState != ConnectState.DISCONNECTED) {
                if (BluetoothLeApp.isDebugEnable()) {
                    Log.w(TAG, "_connect()---> Illegal mConnectState:" + connectState.toString());
                }
                doClose(true, false);
            }
            // The doClose calls above set closed to true, so it is cleared here; this new attempt
            // then counts as not closed on purpose.
            closed = false;
            connectState = ConnectState.CONNECTING;
            notifyConnectStateChanged(connectState);
            connectStartTime = System.currentTimeMillis();
            // autoConnect is false, so this is a direct attempt; the outcome arrives in
            // onConnectionStateChange.
            gatt = device.connectGatt(context, false, this);
            // A null gatt means no attempt started: the state returns to DISCONNECTED, Bluetooth
            // is restarted and onConnectFailed runs directly, with no timeout armed.
            if (gatt == null) {
                connectState = ConnectState.DISCONNECTED;
                BluetoothLeApp.restartBluetooth();
                onConnectFailed();
                if (BluetoothLeApp.isDebugEnable()) {
                    Log.e(TAG, "_connect()---> BluetoothDevice.connectGatt() return null, now restart bluetooth!!!");
                }
            } else {
                // Replaces any earlier connect timeout so only the newest attempt's window is
                // live.
                handler.removeMessages(MSG_CONNECT_TIMEOUT);
                handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, TIMEOUT_MS);
            }
        }
    }

    /**
     * closeActive carries the closed flag only for DISCONNECTED; every other state reports false.
     */
    private void notifyConnectStateChanged(ConnectState state) {
        onConnectStateChanged(state, state == ConnectState.DISCONNECTED ? isCloseActive() : false);
    }

    /**
     * Returns true only when the state was already DISCONNECTED and closed was already set before
     * this call, meaning a repeat close; then no notification is sent even if notifyState is true.
     * Example: close() runs, and a later MSG_CONNECT_FAILED gets true and skips onConnectFailed.
     */
    private boolean doClose(boolean closeActive, boolean notifyState) {
        synchronized (lock) {
            if (BluetoothLeApp.isDebugEnable()) {
                Log.d(TAG, "_close()---> mConnectState:" + connectState.toString());
            }
            if (gatt != null) {
                try {
                    // Exceptions are printed and ignored, so the state is still reset below.
                    gatt.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                gatt = null;
            }

            boolean isClosedActive = (connectState == ConnectState.DISCONNECTED) && closed;

            closed = closed || closeActive;

            if (BluetoothLeApp.isDebugEnable()) {
                Log.d(TAG, "_close()---> mCloseActive:" + closed);
            }
            connectState = ConnectState.DISCONNECTED;

            //屏蔽重复通知连接状态
            if (notifyState && !isClosedActive) {
                notifyConnectStateChanged(connectState);
            }

            return isClosedActive;
        }
    }

    /**
     * Does nothing without a gatt or outside CONNECTED/SERVICES_DISCOVERED, so a request made
     * during CONNECTING is dropped, not deferred.
     */
    private void doDiscoverServices() {
        synchronized (lock) {
            if (BluetoothLeApp.isDebugEnable()) {
                Log.d(TAG, "_discoverServices()---> mConnectState:" + connectState.toString());
            }
            if (gatt == null) {
                return;
            }
            if (connectState == ConnectState.CONNECTED || connectState == ConnectState.SERVICES_DISCOVERED) {
                // Armed before the request, since onServicesDiscovered (which clears it) may come
                // inside discoverServices(); if the stack never calls it, failure after 60 s.
                handler.sendEmptyMessageDelayed(MSG_DISCOVER_TIMEOUT, TIMEOUT_MS);
                // A false return means discovery was not started, so the timeout is cancelled and
                // failure is posted at once.
                if (!gatt.discoverServices()) {
                    handler.removeMessages(MSG_DISCOVER_TIMEOUT);
                    handler.sendEmptyMessage(MSG_DISCOVER_SERVICES_FAILED);
                }
            }
        }
    }

    /**
     * Adds time on top of any remaining spacing. Example: minimum 1000, last attempt 400 ms ago,
     * time 500 → delay 1000 - 400 + 500 = 1100 ms.
     */
    final void connectDelayed(long time) {
        long spareTime;
        synchronized (lock) {
            spareTime = System.currentTimeMillis() - connectStartTime;
        }
        // Replaces a pending MSG_CONNECT, so repeated calls collapse into one attempt.
        handler.removeMessages(MSG_CONNECT);
        if (spareTime >= minConnectInterval) {
            handler.sendEmptyMessageDelayed(MSG_CONNECT, time);
        } else {
            if (BluetoothLeApp.isDebugEnable()) {
                Log.w(TAG, "connect(long delay) delay " + (minConnectInterval - spareTime + time));
            }
            handler.sendEmptyMessageDelayed(MSG_CONNECT, minConnectInterval - spareTime + time);
        }
    }

    /**
     * Replaces any pending discovery request; doDiscoverServices runs after time ms.
     */
    final void discoverServicesDelayed(long time) {
        handler.removeMessages(MSG_DISCOVER_SERVICES);
        handler.sendEmptyMessageDelayed(MSG_DISCOVER_SERVICES, time);
    }

    /**
     * Cancels a pending connect, both timeouts and a queued connect failure, then queues MSG_CLOSE
     * to close with closeActive true and notify DISCONNECTED once. Overrides must call super or
     * none of this happens.
     */
    @CallSuper
    public void close() {
        handler.removeMessages(MSG_CONNECT);
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
        handler.removeMessages(MSG_DISCOVER_TIMEOUT);
        handler.removeMessages(MSG_CONNECT_FAILED);
        handler.sendEmptyMessage(MSG_CLOSE);
    }

    /**
     * Sends MSG_CONNECT now if minConnectInterval ms have passed since the last attempt began,
     * otherwise waits for the remainder. Example: 1000 minimum, 300 elapsed → 700 ms delay.
     * connectStartTime starts at 0, so the first call is immediate.
     */
    public final void connect() {
        long spareTime;
        synchronized (lock) {
            spareTime = System.currentTimeMillis() - connectStartTime;
        }
        handler.removeMessages(MSG_CONNECT);
        if (spareTime >= minConnectInterval) {
            handler.sendEmptyMessage(MSG_CONNECT);
        } else {
            if (BluetoothLeApp.isDebugEnable()) {
                Log.w(TAG, "connect() delay " + (minConnectInterval - spareTime));
            }
            handler.sendEmptyMessageDelayed(MSG_CONNECT, minConnectInterval - spareTime);
        }
    }

    /**
     * Queued at once; whether discovery runs depends on the state when the handler processes it.
     */
    public final void discoverServices() {
        handler.removeMessages(MSG_DISCOVER_SERVICES);
        handler.sendEmptyMessage(MSG_DISCOVER_SERVICES);
    }

    public final BluetoothDevice getBluetoothDevice() {
        return device;
    }

    /**
     * Read under the lock because callbacks may swap the gatt instance.
     */
    public final BluetoothGatt getBluetoothGatt() {
        synchronized (lock) {
            return gatt;
        }
    }

    public final ConnectState getConnectState() {
        synchronized (lock) {
            return connectState;
        }
    }

    /**
     * @return 判断是否主动断开
     * @deprecated 推荐判断connectState是否为ConnectState.DISCONNECTED
     */
    @Deprecated
    public final boolean isCloseActive() {
        return closed;
    }

    /**
     * True only after a successful discovery and while a gatt is still held.
     */
    public final boolean isReady() {
        synchronized (lock) {
            return connectState == ConnectState.SERVICES_DISCOVERED && gatt != null;
        }
    }

    /**
     * Runs on the main looper; closeActive matters only when connectState is DISCONNECTED.
     */
    protected abstract void onConnectStateChanged(ConnectState connectState, boolean closeActive);

    /**
     * Called when an attempt fails or times out, unless the connector was already closed, and when
     * connectGatt returns null.
     */
    protected abstract void onConnectFailed();

    protected abstract void onDiscoverServicesFailed();

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Any state callback ends the connect timeout; the reset of connectStartTime below lifts
        // the spacing delay.
        handler.removeMessages(MSG_CONNECT_TIMEOUT);

        synchronized (lock) {
            connectStartTime = 0;

            // A callback for another gatt object makes it the current one, so a later close
            // releases it.
            if (this.gatt != gatt) {
                if (BluetoothLeApp.isDebugEnable()) {
                    Log.w(TAG, "onConnectionStateChange()---> mBluetoothGatt != gatt");
                    if (this.gatt != null) {
                        Log.w(TAG, "onConnectionStateChange()---> mBluetoothGatt mClientIf:"
                                + BluetoothLeUtil.getClientIf(this.gatt));
                    }
                    if (gatt != null) {
                        Log.w(TAG, "onConnectionStateChange()---> gatt mClientIf:"
                                + BluetoothLeUtil.getClientIf(gatt));
                    }
                }
                this.gatt = gatt;
            }

            // On success, CONNECTED posts MSG_CONNECTED; newStates other than CONNECTED and
            // DISCONNECTED are ignored.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    connectState = ConnectState.CONNECTED;
                    if (BluetoothLeApp.isDebugEnable()) {
                        Log.d(TAG, "=================================================");
                        Log.d(TAG, "=============== " + device.getAddress() + " ===============");
                        Log.d(TAG, "=================== CONNECTED ===================");
                        Log.d(TAG, "=================================================");
                    }
                    this.handler.sendEmptyMessage(MSG_CONNECTED);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (BluetoothLeApp.isDebugEnable()) {
                        Log.d(TAG, "=================================================");
                        Log.d(TAG, "=============== " + device.getAddress() + " ===============");
                        Log.d(TAG, "================== DISCONNECTED =================");
                        Log.d(TAG, "=================================================");
                    }
                    // A disconnect after a deliberate close is swallowed, so no failure and no
                    // second notification follow.
                    if (connectState == ConnectState.DISCONNECTED && closed) {
                        if (BluetoothLeApp.isDebugEnable()) {
                            Log.w(TAG, "onConnectionStateChange()---> Already closed,can not continue do connect");
                        }
                        return;
                    }

                    // Losing a live link is treated as an unexpected disconnect; a disconnect
                    // while still CONNECTING counts as a connect failure.
                    if (connectState == ConnectState.CONNECTED || connectState == ConnectState.SERVICES_DISCOVERED) {
                        //意外的连接断开
                        this.handler.sendEmptyMessage(MSG_DISCONNECT);
                    } else {
                        this.handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                    }
                }
            } else {
                if (BluetoothLeApp.isDebugEnable()) {
                    Log.e(TAG, "onConnectionStateChange()---> Connection state change error: "
                            + status + " newState: " + newState);
                }
                // On an error status, the client interface id chooses the recovery: 0 or above 10
                // restarts Bluetooth, any other value refreshes the gatt. Example: 5 refreshes; 12
                // restarts.
                if (this.gatt != null) {
                    int mClientIf = BluetoothLeUtil.getClientIf(this.gatt);
                    if (BluetoothLeApp.isDebugEnable()) {
                        Log.e(TAG, "onConnectionStateChange()---> mBluetoothGatt mClientIf:" + mClientIf);
                    }
                    if (mClientIf > 10 || mClientIf == 0) {
                        if (BluetoothLeApp.isDebugEnable()) {
                            Log.e(TAG, "onConnectionStateChange()---> mBluetoothGatt mClientIf:"
                                    + mClientIf + ", now disable bluetooth!!! ");
                        }
                        BluetoothLeApp.restartBluetooth();
                    } else {
                        BluetoothLeUtil.gattRefresh(this.gatt);
                    }
                }

                if (connectState == ConnectState.DISCONNECTED && closed) {
                    if (BluetoothLeApp.isDebugEnable()) {
                        Log.w(TAG, "onConnectionStateChange()---> Already closed,can not continue do connect");
                    }
                    return;
                }

                // Only an error with DISCONNECTED on a live link is a disconnect; every other
                // error, even one with newState CONNECTED, is a connect failure.
                if (newState == BluetoothProfile.STATE_DISCONNECTED
                        && (connectState == ConnectState.CONNECTED || connectState == ConnectState.SERVICES_DISCOVERED)) {
                    this.handler.sendEmptyMessage(MSG_DISCONNECT);
                } else {
                    this.handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                }
            }
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Cancels the discovery timeout. A non-success status posts a failure and leaves
        // connectState unchanged.
        handler.removeMessages(MSG_DISCOVER_TIMEOUT);

        synchronized (lock) {
            if (this.gatt != gatt) {
                if (BluetoothLeApp.isDebugEnable()) {
                    Log.w(TAG, "onServicesDiscovered()---> mBluetoothGatt != gatt");
                    if (this.gatt != null) {
                        Log.w(TAG, "onServicesDiscovered()---> mBluetoothGatt mClientIf:"
                                + BluetoothLeUtil.getClientIf(this.gatt));
                    }
                    if (gatt != null) {
                        Log.w(TAG, "onServicesDiscovered()---> gatt mClientIf:"
                                + BluetoothLeUtil.getClientIf(gatt));
                    }
                }
                this.gatt = gatt;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                this.connectState = ConnectState.SERVICES_DISCOVERED;
                if (BluetoothLeApp.isDebugEnable()) {
                    Log.d(TAG, "=================================================");
                    Log.d(TAG, "=============== " + device.getAddress() + " ===============");
                    Log.d(TAG, "========== SERVICE DISCOVERED SUCCESS ===========");
                    Log.d(TAG, "=================================================");
                }
                this.handler.sendEmptyMessage(MSG_SERVICES_DISCOVERED);
            } else {
                if (BluetoothLeApp.isDebugEnable()) {
                    Log.d(TAG, "onServicesDiscovered()---> ServicesDiscovered  status error: " + status);
                    Log.d(TAG, "=================================================");
                    Log.d(TAG, "=============== " + device.getAddress() + " ===============");
                    Log.d(TAG, "========== SERVICE DISCOVERED FAILED ============");
                    Log.d(TAG, "=================================================");
                }
                this.handler.sendEmptyMessage(MSG_DISCOVER_SERVICES_FAILED);
            }
        }
    }


    /**
     * Runs every request, result and timeout on the main looper in arrival order.
     */
    private class ConnectHandler extends Handler {

        public ConnectHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECT:
                    doConnect();
                    break;
                case MSG_CLOSE:
                    doClose(true, true);
                    break;
                case MSG_DISCOVER_SERVICES:
                    doDiscoverServices();
                    break;
                case MSG_CONNECTED:
                    notifyConnectStateChanged(ConnectState.CONNECTED);
                    break;
                case MSG_CONNECT_FAILED:
                    // Closes with closeActive true and calls onConnectFailed only if not already
                    // closed; no DISCONNECTED notification is sent here.
                    if (!doClose(true, false)) {
                        onConnectFailed();
                    } else {
                        if (BluetoothLeApp.isDebugEnable()) {
                            Log.w(TAG, "Already Closed,Should not call onConnectFailed()");
                        }
                    }
                    break;
                case MSG_CONNECT_TIMEOUT:
                    if (BluetoothLeApp.isDebugEnable()) {
                        Log.w(TAG, "Connect Time out");
                    }
                    // Routed through MSG_CONNECT_FAILED so the same already-closed check applies,
                    // and a close() arriving first can still remove it.
                    handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                    break;
                case MSG_SERVICES_DISCOVERED:
                    notifyConnectStateChanged(ConnectState.SERVICES_DISCOVERED);
                    break;
                case MSG_DISCOVER_SERVICES_FAILED:
                    onDiscoverServicesFailed();
                    break;
                case MSG_DISCOVER_TIMEOUT:
                    if (BluetoothLeApp.isDebugEnable()) {
                        Log.w(TAG, "Discover Time out");
                    }
                    // Reports failure without closing the gatt or changing connectState.
                    handler.sendEmptyMessage(MSG_DISCOVER_SERVICES_FAILED);
                    break;
                case MSG_DISCONNECT:
                    // closeActive false leaves closed unchanged, so after an unexpected drop
                    // listeners see DISCONNECTED with closeActive false unless a close was already
                    // requested.
                    doClose(false, true);
                    break;
                default:
                    break;
            }
        }
    }

}
