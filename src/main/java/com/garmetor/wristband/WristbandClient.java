package com.garmetor.wristband;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.lorrovel.bluetoothle.BluetoothLeApp;
import cn.lorrovel.bluetoothle.connector.AutoDeviceConnector;
import cn.lorrovel.bluetoothle.connector.Command;
import cn.lorrovel.bluetoothle.connector.ConnectError;
import cn.lorrovel.bluetoothle.connector.ConnectState;
import cn.lorrovel.bluetoothle.connector.TryTimeStrategy;
import cn.lorrovel.bluetoothle.connector.listener.OnConnectListener;
import cn.lorrovel.bluetoothle.connector.listener.OnOperationListener;

import com.garmetor.wristband.bean.IWristbandUser;
import com.garmetor.wristband.bean.WristbandConfig;
import com.garmetor.wristband.connector.ConnectorListener;
import com.garmetor.wristband.connector.IDeviceConnector;
import com.garmetor.wristband.protocol.command.CommandListener;
import com.garmetor.wristband.protocol.command.CommandManager;
import com.garmetor.wristband.protocol.command.Message;
import com.garmetor.wristband.protocol.command.Response;

import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 手环连接：通过 AutoDeviceConnector 连接手环的 GATT 服务（写特征值发命令帧，通知特征值收帧），
 * 服务发现后校验服务、打开通知，再绑定或登录、设置时间/用户信息/佩戴方式、读取手环配置，完成后回调 onConnect。
 * 意外断开后 AutoDeviceConnector 自动重连，重连成功后重新登录。
 */
public class WristbandClient implements IDeviceConnector, CommandListener {

    private static final String TAG = "WristbandClient";

    /**
     * 手环使用 Nordic UART 服务：App 写 RX 特征值，手环通过 TX 特征值通知
     */
    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final int STATE_IDLE = 0;
    /**
     * 蓝牙连接中（含自动重连）
     */
    private static final int STATE_CONNECTING = 1;
    /**
     * 校验、绑定/登录、读取配置中
     */
    private static final int STATE_LOGIN = 2;
    private static final int STATE_CONNECTED = 3;

    final CommandManager commandManager;
    private final AutoDeviceConnector connector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ConnectorListener> listeners = new CopyOnWriteArrayList<>();
    private final WristbandDevice device = new WristbandDevice();

    private IWristbandUser user;
    private boolean bind;
    private int state = STATE_IDLE;
    private WristbandConfig wristbandConfig;

    private final OnConnectListener connectListener = new OnConnectListener() {
        @Override
        public void onConnectFailed(ConnectError error) {
            if (state == STATE_CONNECTING && error != ConnectError.DISCONNECTED) {
                for (ConnectorListener listener : listeners) {
                    listener.onConnectFailed(ERROR_CONNECT);
                }
            }
        }

        @Override
        public void onConnectStateChanged(ConnectState connectState, boolean isConnectSuccess, boolean isReadyToSend) {
            if (state == STATE_IDLE) {
                return;
            }
            if (isReadyToSend && state == STATE_CONNECTING) {
                verifyAndLogin();
            } else if (connectState == ConnectState.DISCONNECTED) {
                boolean wasConnected = state == STATE_CONNECTED;
                // AutoDeviceConnector 会继续重连
                state = STATE_CONNECTING;
                commandManager.setConnected(false, false);
                if (wasConnected) {
                    for (ConnectorListener listener : listeners) {
                        listener.onDisconnect(true, false);
                    }
                }
            }
        }
    };

    private final OnOperationListener operationListener = new OnOperationListener() {
        @Override
        public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] value) {
            if (NOTIFY_UUID.equals(characteristic.getUuid()) && value != null) {
                commandManager.onReceive(value.clone());
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status) {
        }

        @Override
        public void onReadRemoteRssi(int rssi, int status) {
        }

        @Override
        public void onMtuChanged(int mtu, int status) {
        }
    };

    public WristbandClient(Context context) {
        connector = new AutoDeviceConnector(context);
        connector.setOnConnectListener(connectListener);
        connector.setOnOperationListener(operationListener);
        commandManager = new CommandManager(new CommandManager.Writer() {
            @Override
            public boolean write(byte[] frame) {
                return connector.sendCommand(new Command(Command.TYPE_WRITE, SERVICE_UUID, WRITE_UUID, frame));
            }
        });
        commandManager.addCommandListener(this);
    }

    static Message timeMessage() {
        Calendar calendar = Calendar.getInstance();
        return new Message(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_TIME, new byte[]{
                (byte) (calendar.get(Calendar.YEAR) - 2000),
                (byte) (calendar.get(Calendar.MONTH) + 1),
                (byte) calendar.get(Calendar.DAY_OF_MONTH),
                (byte) calendar.get(Calendar.HOUR_OF_DAY),
                (byte) calendar.get(Calendar.MINUTE),
                (byte) calendar.get(Calendar.SECOND)});
    }

    static Message userInfoMessage(boolean male, Date birthday, int height, int weight) {
        Calendar calendar = Calendar.getInstance();
        if (birthday != null) {
            calendar.setTime(birthday);
        }
        int year = calendar.get(Calendar.YEAR);
        return new Message(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_USER_INFO, new byte[]{
                (byte) (male ? 1 : 0),
                (byte) (year >> 8),
                (byte) year,
                (byte) (calendar.get(Calendar.MONTH) + 1),
                (byte) calendar.get(Calendar.DAY_OF_MONTH),
                (byte) height,
                (byte) weight});
    }

    static Message wearWayMessage(boolean left) {
        return new Message(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_WEAR_WAY,
                new byte[]{(byte) (left ? 1 : 0)});
    }

    private void verifyAndLogin() {
        state = STATE_LOGIN;
        if (connector.getGattCharacteristic(SERVICE_UUID, WRITE_UUID) == null
                || connector.getGattCharacteristic(SERVICE_UUID, NOTIFY_UUID) == null) {
            fail(ERROR_VERIFY);
            return;
        }
        boolean sent = connector.sendCommand(new Command(Command.TYPE_ENABLE_NOTIFY, SERVICE_UUID, NOTIFY_UUID, null) {
            @Override
            protected void onResult(final int result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (state != STATE_LOGIN) {
                            return;
                        }
                        if (result != AutoDeviceConnector.GATT_SUCCESS) {
                            fail(ERROR_VERIFY);
                            return;
                        }
                        commandManager.setConnected(true, false);
                        String userId = user.wristbandUserId();
                        commandManager.send(new Message(CommandManager.TYPE_BIND,
                                bind ? CommandManager.CMD_BIND : CommandManager.CMD_LOGIN,
                                userId == null ? null : userId.getBytes(UTF_8)));
                    }
                });
            }
        });
        if (!sent) {
            fail(ERROR_VERIFY);
        }
    }

    /**
     * 连接过程失败：断开且不再重连
     */
    private void fail(int errorCode) {
        if (BluetoothLeApp.isDebugEnable()) {
            Log.w(TAG, "connect failed: " + errorCode);
        }
        state = STATE_IDLE;
        connector.close();
        commandManager.setConnected(false, false);
        for (ConnectorListener listener : listeners) {
            listener.onConnectFailed(errorCode);
        }
        for (ConnectorListener listener : listeners) {
            listener.onDisconnect(false, true);
        }
    }

    private void connect(BluetoothDevice bluetoothDevice, IWristbandUser user, boolean bind) {
        if (bluetoothDevice == null || user == null) {
            throw new NullPointerException("device and user must not be null");
        }
        close();
        this.user = user;
        this.bind = bind;
        state = STATE_CONNECTING;
        connector.connect(bluetoothDevice);
    }

    @Override
    public void addConnectorListener(ConnectorListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeConnectorListener(ConnectorListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void connectWithBind(BluetoothDevice bluetoothDevice, IWristbandUser user) {
        connect(bluetoothDevice, user, true);
    }

    @Override
    public void connectWithLogin(BluetoothDevice bluetoothDevice, IWristbandUser user) {
        connect(bluetoothDevice, user, false);
    }

    @Override
    public void close() {
        int oldState = state;
        state = STATE_IDLE;
        connector.close();
        commandManager.setConnected(false, true);
        if (oldState != STATE_IDLE) {
            for (ConnectorListener listener : listeners) {
                listener.onDisconnect(false, false);
            }
        }
    }

    @Override
    public boolean isConnect() {
        return state == STATE_CONNECTED;
    }

    @Override
    public void setTryTimeStrategy(TryTimeStrategy strategy) {
        connector.setTryTimeStrategy(strategy);
    }

    public WristbandDevice getDevice() {
        return device;
    }

    /**
     * 最近一次登录时读到的手环配置
     */
    public WristbandConfig getWristbandConfig() {
        return wristbandConfig;
    }

    @Override
    public boolean onCheckPending() {
        return false;
    }

    @Override
    public boolean onTimeout(int timeoutCount) {
        return false;
    }

    @Override
    public boolean onCommandReceived(Message message, Response response) {
        return false;
    }

    @Override
    public boolean onCommandResponse(boolean success, Message message, Response response) {
        if (state != STATE_LOGIN) {
            return false;
        }
        byte cmd = message.getCommand();
        if (message.getType() == CommandManager.TYPE_BIND
                && (cmd == CommandManager.CMD_BIND || cmd == CommandManager.CMD_LOGIN)) {
            if (!success) {
                fail(ERROR_BIND_LOGIN);
                return true;
            }
            // 绑定成功后，之后的重连都用登录
            bind = false;
            commandManager.send(timeMessage());
            commandManager.send(userInfoMessage(user.wristbandSex(), user.wristbandBirthday(),
                    user.wristbandHeight(), user.wristbandWeight()));
            commandManager.send(wearWayMessage(user.wristbandWearLeft()));
            commandManager.send(new Message(CommandManager.TYPE_REQUEST,
                    CommandManager.CMD_REQUEST_WRISTBAND_CONFIG, null));
            return true;
        } else if (message.getType() == CommandManager.TYPE_REQUEST
                && cmd == CommandManager.CMD_REQUEST_WRISTBAND_CONFIG) {
            WristbandConfig config = success ? WristbandConfig.newInstance(response.getData()) : null;
            if (config == null) {
                fail(ERROR_CONFIG);
                return true;
            }
            wristbandConfig = config;
            state = STATE_CONNECTED;
            for (ConnectorListener listener : listeners) {
                listener.onConnect(config);
            }
            return true;
        } else if (message.getType() == CommandManager.TYPE_SETTING) {
            // 登录过程中的设置命令不交给 DevicePerformer
            return true;
        }
        return false;
    }

    @Override
    public boolean onConnectionChanged(boolean connected, boolean fromUser) {
        return false;
    }
}
