package cn.lorrovel.bluetoothle.connector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import cn.lorrovel.bluetoothle.BluetoothLeApp;
import cn.lorrovel.bluetoothle.connector.listener.OnConnectListener;
import cn.lorrovel.bluetoothle.connector.listener.OnOperationListener;

import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 单个设备的 GATT 连接：连接成功后自动发现服务，Command 在一个发送线程上逐个执行，
 * 每个 Command 等到对应的 GATT 回调（或超时、断开、取消）后才执行下一个。
 */
public class DeviceConnector extends GattConnector {

    private static final String TAG = "DeviceConnector";

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final long COMMAND_TIMEOUT_MS = 5 * 1000;

    private static final long DISCOVER_DELAY_MS = 500;

    /**
     * 所有连接器共用一个发送线程，GATT 操作全局串行
     */
    private static final ExecutorService commandExecutor = Executors.newSingleThreadExecutor();

    private volatile OnConnectListener connectListener;
    private volatile OnOperationListener operationListener;
    private final boolean[] needCallbacks = {true, true, true, true, true, true};

    private final Object commandLock = new Object();
    /**
     * 正在等待 GATT 回调的命令
     */
    private Command runningCommand;
    private boolean commandDone;
    private int commandResult;
    /**
     * terminateCommandSend 时加一，排队中的旧命令据此取消
     */
    private int generation;

    DeviceConnector(Context context, BluetoothDevice device) {
        super(context, device);
    }

    public void setOnConnectListener(OnConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setOnOperationListener(OnOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void needCallback(int type, boolean need) {
        if (type >= 0 && type < needCallbacks.length) {
            needCallbacks[type] = need;
        }
    }

    public BluetoothGattService getGattService(UUID uuid) {
        BluetoothGatt gatt = getBluetoothGatt();
        if (gatt == null || !isReady()) {
            return null;
        }
        return gatt.getService(uuid);
    }

    public BluetoothGattCharacteristic getGattCharacteristic(UUID uuidService, UUID uuidCharacteristic) {
        BluetoothGattService service = getGattService(uuidService);
        if (service == null) {
            return null;
        }
        return service.getCharacteristic(uuidCharacteristic);
    }

    public int readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null || characteristic.getService() == null) {
            return AutoDeviceConnector.GATT_NULL;
        }
        return sendCommandSync(new Command(Command.TYPE_READ, characteristic.getService().getUuid(),
                characteristic.getUuid(), null));
    }

    public int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (characteristic == null || characteristic.getService() == null) {
            return AutoDeviceConnector.GATT_NULL;
        }
        return sendCommandSync(new Command(Command.TYPE_WRITE, characteristic.getService().getUuid(),
                characteristic.getUuid(), value));
    }

    /**
     * 异步发送，结果通过 Command.onResult 返回
     *
     * @return false 未连接就绪，命令未进入队列
     */
    public boolean sendCommand(final Command command) {
        if (command == null || !isReady()) {
            return false;
        }
        final int commandGeneration = currentGeneration();
        commandExecutor.execute(new Runnable() {
            @Override
            public void run() {
                command.onResult(execute(command, commandGeneration));
            }
        });
        return true;
    }

    /**
     * 同步发送，阻塞到结果返回；不要在主线程调用
     */
    public int sendCommandSync(final Command command) {
        if (command == null) {
            return AutoDeviceConnector.GATT_NULL;
        }
        if (!isReady()) {
            return AutoDeviceConnector.GATT_DISCONNECT;
        }
        final int commandGeneration = currentGeneration();
        Future<Integer> future = commandExecutor.submit(new java.util.concurrent.Callable<Integer>() {
            @Override
            public Integer call() {
                int result = execute(command, commandGeneration);
                command.onResult(result);
                return result;
            }
        });
        try {
            return future.get();
        } catch (InterruptedException e) {
            future.cancel(true);
            Thread.currentThread().interrupt();
            return AutoDeviceConnector.GATT_CANCELED;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return AutoDeviceConnector.GATT_NULL;
        }
    }

    /**
     * 取消排队中和正在等待结果的命令，它们的结果为 GATT_CANCELED
     */
    public void terminateCommandSend() {
        synchronized (commandLock) {
            generation++;
            finishCommand(AutoDeviceConnector.GATT_CANCELED);
        }
    }

    private int currentGeneration() {
        synchronized (commandLock) {
            return generation;
        }
    }

    private int execute(Command command, int commandGeneration) {
        // 连接状态在 commandLock 之外读取：GattConnector 持有自己的锁时会回调 onConnectStateChanged，
        // 后者要取 commandLock
        BluetoothGatt gatt = getBluetoothGatt();
        if (gatt == null || !isReady()) {
            return AutoDeviceConnector.GATT_DISCONNECT;
        }
        BluetoothGattCharacteristic characteristic = getGattCharacteristic(command.getServiceUuid(),
                command.getCharacteristicUuid());
        if (characteristic == null) {
            return AutoDeviceConnector.GATT_NULL;
        }
        synchronized (commandLock) {
            if (commandGeneration != generation) {
                return AutoDeviceConnector.GATT_CANCELED;
            }
            runningCommand = command;
            commandDone = false;
            commandResult = AutoDeviceConnector.GATT_TIMEOUT;
            boolean started;
            try {
                switch (command.getType()) {
                    case Command.TYPE_WRITE:
                        characteristic.setValue(command.getData());
                        started = gatt.writeCharacteristic(characteristic);
                        break;
                    case Command.TYPE_READ:
                        started = gatt.readCharacteristic(characteristic);
                        break;
                    case Command.TYPE_ENABLE_NOTIFY:
                        started = gatt.setCharacteristicNotification(characteristic, true);
                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                        if (started && descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            started = gatt.writeDescriptor(descriptor);
                        } else if (started) {
                            // 没有 CCCD 的特征值只需本地打开通知
                            finishCommand(BluetoothGatt.GATT_SUCCESS);
                        }
                        break;
                    default:
                        started = false;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                started = false;
            }
            if (!started) {
                runningCommand = null;
                return BluetoothGatt.GATT_FAILURE;
            }
            // 回调可能在发起操作的调用里同步到达，所以先检查 commandDone 再等待
            long deadline = System.currentTimeMillis() + COMMAND_TIMEOUT_MS;
            while (!commandDone) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    if (BluetoothLeApp.isDebugEnable()) {
                        Log.w(TAG, "Command timeout: " + command.getCharacteristicUuid());
                    }
                    break;
                }
                try {
                    commandLock.wait(left);
                } catch (InterruptedException e) {
                    commandResult = AutoDeviceConnector.GATT_CANCELED;
                    break;
                }
            }
            runningCommand = null;
            return commandResult;
        }
    }

    /**
     * 结束正在等待的命令（调用者持有 commandLock 或在此获取）
     */
    private void finishCommand(int result) {
        synchronized (commandLock) {
            if (runningCommand != null && !commandDone) {
                commandDone = true;
                commandResult = result;
                commandLock.notifyAll();
            }
        }
    }

    private void finishCommand(int type, UUID characteristicUuid, int status) {
        synchronized (commandLock) {
            Command command = runningCommand;
            if (command != null && command.getType() == type
                    && command.getCharacteristicUuid().equals(characteristicUuid)) {
                finishCommand(status);
            }
        }
    }

    @Override
    protected void onConnectStateChanged(ConnectState connectState, boolean closeActive) {
        if (connectState == ConnectState.CONNECTED) {
            discoverServicesDelayed(DISCOVER_DELAY_MS);
        } else if (connectState == ConnectState.DISCONNECTED) {
            finishCommand(AutoDeviceConnector.GATT_DISCONNECT);
        }
        OnConnectListener listener = connectListener;
        if (listener != null) {
            listener.onConnectStateChanged(connectState,
                    connectState == ConnectState.CONNECTED || connectState == ConnectState.SERVICES_DISCOVERED,
                    connectState == ConnectState.SERVICES_DISCOVERED && isReady());
            // 非主动断开按连接失败上报，AutoDeviceConnector 据此安排重连
            if (connectState == ConnectState.DISCONNECTED && !closeActive) {
                listener.onConnectFailed(ConnectError.DISCONNECTED);
            }
        }
    }

    @Override
    protected void onConnectFailed() {
        OnConnectListener listener = connectListener;
        if (listener != null) {
            listener.onConnectFailed(ConnectError.CONNECT_FAILED);
        }
    }

    @Override
    protected void onDiscoverServicesFailed() {
        close();
        OnConnectListener listener = connectListener;
        if (listener != null) {
            listener.onConnectFailed(ConnectError.DISCOVER_SERVICES_FAILED);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        finishCommand(Command.TYPE_READ, characteristic.getUuid(), status);
        OnOperationListener listener = operationListener;
        if (listener != null && needCallbacks[OnOperationListener.CALLBACK_CHARACTERISTIC_READ]) {
            listener.onCharacteristicRead(characteristic, status);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        finishCommand(Command.TYPE_WRITE, characteristic.getUuid(), status);
        OnOperationListener listener = operationListener;
        if (listener != null && needCallbacks[OnOperationListener.CALLBACK_CHARACTERISTIC_WRITE]) {
            listener.onCharacteristicWrite(characteristic, status);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        OnOperationListener listener = operationListener;
        if (listener != null && needCallbacks[OnOperationListener.CALLBACK_CHARACTERISTIC_CHANGED]) {
            listener.onCharacteristicChanged(characteristic, characteristic.getValue());
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (descriptor.getCharacteristic() != null) {
            finishCommand(Command.TYPE_ENABLE_NOTIFY, descriptor.getCharacteristic().getUuid(), status);
        }
        OnOperationListener listener = operationListener;
        if (listener != null && needCallbacks[OnOperationListener.CALLBACK_DESCRIPTOR_WRITE]) {
            listener.onDescriptorWrite(descriptor, status);
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        OnOperationListener listener = operationListener;
        if (listener != null && needCallbacks[OnOperationListener.CALLBACK_READ_REMOTE_RSSI]) {
            listener.onReadRemoteRssi(rssi, status);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        OnOperationListener listener = operationListener;
        if (listener != null && needCallbacks[OnOperationListener.CALLBACK_MTU_CHANGED]) {
            listener.onMtuChanged(mtu, status);
        }
    }
}
