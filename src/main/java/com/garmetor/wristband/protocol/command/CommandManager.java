package com.garmetor.wristband.protocol.command;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 手环命令通道。App 发出的命令排队逐条发送，每条等到手环的应答帧（同 type、同 command，
 * 第一个数据字节为状态）或 5 秒超时后再发下一条；其它帧是手环主动发来的，交给 onCommandReceived。
 * 帧格式见 Message，命令表见下面的常量。事件都在主线程分发。
 */
public class CommandManager {

    /**
     * 绑定组：BIND、LOGIN 的数据为用户 id（UTF-8）
     */
    public static final int TYPE_BIND = 1;
    public static final byte CMD_BIND = 1;
    public static final byte CMD_LOGIN = 2;
    public static final byte CMD_UNBIND = 3;

    /**
     * 设置组
     */
    public static final int TYPE_SETTING = 2;
    /**
     * [year-2000][month][day][hour][minute][second]
     */
    public static final byte CMD_SET_TIME = 1;
    /**
     * [male][birth year 高位在前 2 字节][month][day][height cm][weight kg]
     */
    public static final byte CMD_SET_USER_INFO = 2;
    /**
     * [weatherType][temperature 有符号][name UTF-8]
     */
    public static final byte CMD_SET_WEATHER = 3;
    /**
     * 每个闹铃 5 字节：[alarmId][hour][minute][repeat][enable]
     */
    public static final byte CMD_SET_ALARM_LIST = 4;
    public static final byte CMD_SET_CAMERA_STATUS = 5;
    /**
     * 以下配置的数据为对应 Config.getValues()
     */
    public static final byte CMD_SET_NOTIFICATION_CONFIG = 6;
    public static final byte CMD_SET_PAGE_CONFIG = 7;
    public static final byte CMD_SET_FUNCTION_CONFIG = 8;
    public static final byte CMD_SET_HEALTHY_CONFIG = 9;
    public static final byte CMD_SET_DRINK_WATER_CONFIG = 10;
    public static final byte CMD_SET_SEDENTARY_CONFIG = 11;
    public static final byte CMD_SET_BLOOD_PRESSURE_CONFIG = 12;
    /**
     * [1 左手 / 0 右手]
     */
    public static final byte CMD_SET_WEAR_WAY = 13;
    /**
     * [type][content UTF-8]
     */
    public static final byte CMD_SEND_NOTIFICATION = 14;

    /**
     * 查询组，应答数据即查询结果
     */
    public static final int TYPE_REQUEST = 3;
    /**
     * 应答 [battery][isCharging]
     */
    public static final byte CMD_REQUEST_BATTERY = 1;
    /**
     * 应答 WristbandVersion 功能位 2 字节
     */
    public static final byte CMD_REQUEST_VERSION = 2;
    /**
     * 应答同 CMD_SET_ALARM_LIST 的数据
     */
    public static final byte CMD_REQUEST_ALARM_LIST = 3;
    public static final byte CMD_REQUEST_NOTIFICATION_CONFIG = 4;
    /**
     * 应答 WristbandConfig 数据
     */
    public static final byte CMD_REQUEST_WRISTBAND_CONFIG = 5;

    /**
     * 控制组
     */
    public static final int TYPE_CONTROL = 4;
    public static final byte CMD_ENTER_OTA = 1;
    public static final byte CMD_FIND_WRISTBAND = 2;
    public static final byte CMD_EXIT_SLEEP_MONITOR = 3;
    /**
     * [healthyType]
     */
    public static final byte CMD_OPEN_HEALTHY = 4;
    public static final byte CMD_CLOSE_HEALTHY = 5;
    public static final byte CMD_OPEN_G_SENSOR = 6;
    public static final byte CMD_CLOSE_G_SENSOR = 7;

    /**
     * 同步组（SyncDataHelper）：App 发 SYNC_REQUEST [数据类别]，手环回 7、若干 0x30 数据包、8 [总长度 4 字节]；
     * App 发 SYNC_RESULT [1 校验通过 / 0 失败]；TODAY_TOTAL 后手环发 0x22，SLEEP_TOTAL 后手环发 0x24
     */
    public static final int TYPE_SYNC = 5;
    public static final byte CMD_SYNC_REQUEST = 1;
    public static final byte CMD_SYNC_RESULT = 9;
    public static final byte CMD_TODAY_TOTAL = 0x21;
    public static final byte CMD_SLEEP_TOTAL = 0x23;

    /**
     * 手环主动事件组（只由手环发出）
     */
    public static final int TYPE_EVENT = 6;
    public static final byte EVENT_FIND_PHONE = 1;
    public static final byte EVENT_HUNG_UP_PHONE = 2;
    public static final byte EVENT_TAKE_PHOTO = 3;
    /**
     * [healthyType][val1][val2][val3][confidence]
     */
    public static final byte EVENT_HEALTHY_RESULT = 4;
    /**
     * 心电数据
     */
    public static final byte EVENT_ECG = 5;
    public static final byte EVENT_G_SENSOR = 6;
    /**
     * 手环结束了测量 [healthyType]
     */
    public static final byte EVENT_HEALTHY_CLOSED = 7;

    private static final long RESPONSE_TIMEOUT_MS = 5 * 1000;
    private static final long PENDING_CHECK_DELAY_MS = 1000;

    /**
     * 把一帧写给手环
     */
    public interface Writer {
        boolean write(byte[] frame);
    }

    private final Writer writer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CommandListener> listeners = new CopyOnWriteArrayList<>();
    private final LinkedList<Message> queue = new LinkedList<>();
    /**
     * 已发出、等待应答的命令
     */
    private Message pending;
    private boolean connected;
    private int timeoutCount;

    private final Runnable sendNextRunnable = new Runnable() {
        @Override
        public void run() {
            sendNext();
        }
    };

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Message sent;
            int count;
            synchronized (CommandManager.this) {
                sent = pending;
                pending = null;
                count = ++timeoutCount;
            }
            if (sent == null) {
                return;
            }
            boolean consumed = false;
            for (CommandListener listener : listeners) {
                if (listener.onTimeout(count)) {
                    consumed = true;
                    break;
                }
            }
            if (!consumed) {
                dispatchResponse(false, sent, new Response(sent.getCommand(), -1, null));
            }
            sendNext();
        }
    };

    public CommandManager(Writer writer) {
        this.writer = writer;
    }

    public void addCommandListener(CommandListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCommandListener(CommandListener listener) {
        listeners.remove(listener);
    }

    /**
     * 命令进入发送队列
     *
     * @return false 未连接
     */
    public boolean send(Message message) {
        synchronized (this) {
            if (!connected) {
                return false;
            }
            queue.add(message);
        }
        handler.post(sendNextRunnable);
        return true;
    }

    /**
     * 同步数据请求，data 为一个字节的数据类别
     */
    public boolean sendCommand(byte[] data) {
        return send(new Message(TYPE_SYNC, CMD_SYNC_REQUEST, data));
    }

    /**
     * 告诉手环本次数据的长度校验结果
     */
    public void reportSyncResult(boolean success) {
        send(new Message(TYPE_SYNC, CMD_SYNC_RESULT, new byte[]{(byte) (success ? 1 : 0)}));
    }

    /**
     * 请求当日累计数据
     *
     * @return 请求已进入队列
     */
    public boolean needsTodayTotal() {
        return send(new Message(TYPE_SYNC, CMD_TODAY_TOTAL, null));
    }

    /**
     * 请求 7 天睡眠累计
     *
     * @return 请求已进入队列
     */
    public boolean needsSleepTotal() {
        return send(new Message(TYPE_SYNC, CMD_SLEEP_TOTAL, null));
    }

    /**
     * @return 有命令在排队或等待应答
     */
    public synchronized boolean isWaitingForCommand() {
        return pending != null || !queue.isEmpty();
    }

    /**
     * 连接状态变化；断开时丢弃队列和等待中的命令
     */
    public void setConnected(boolean connected, boolean fromUser) {
        synchronized (this) {
            if (this.connected == connected) {
                return;
            }
            this.connected = connected;
            if (!connected) {
                queue.clear();
                pending = null;
            }
            timeoutCount = 0;
        }
        handler.removeCallbacks(timeoutRunnable);
        for (CommandListener listener : listeners) {
            if (listener.onConnectionChanged(connected, fromUser)) {
                break;
            }
        }
        if (connected) {
            handler.post(sendNextRunnable);
        }
    }

    /**
     * 收到手环的一帧（可在任意线程调用）
     */
    public void onReceive(final byte[] frame) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleFrame(frame);
            }
        });
    }

    private void handleFrame(byte[] frame) {
        Message message = Message.parse(frame);
        if (message == null) {
            return;
        }
        Message sent = null;
        synchronized (this) {
            timeoutCount = 0;
            if (pending != null && pending.getType() == message.getType()
                    && pending.getCommand() == message.getCommand()) {
                sent = pending;
                pending = null;
            }
        }
        if (sent != null) {
            handler.removeCallbacks(timeoutRunnable);
            byte[] data = message.getData();
            int status = data.length > 0 ? data[0] & 0xFF : -1;
            byte[] responseData = new byte[Math.max(0, data.length - 1)];
            if (data.length > 1) {
                System.arraycopy(data, 1, responseData, 0, responseData.length);
            }
            dispatchResponse(status == 0, sent, new Response(message.getCommand(), status, responseData));
            sendNext();
        } else {
            Response response = new Response(message.getCommand(), 0, message.getData());
            for (CommandListener listener : listeners) {
                if (listener.onCommandReceived(message, response)) {
                    break;
                }
            }
        }
    }

    private void dispatchResponse(boolean success, Message sent, Response response) {
        for (CommandListener listener : listeners) {
            if (listener.onCommandResponse(success, sent, response)) {
                break;
            }
        }
    }

    private void sendNext() {
        synchronized (this) {
            if (!connected || pending != null || queue.isEmpty()) {
                return;
            }
        }
        for (CommandListener listener : listeners) {
            if (listener.onCheckPending()) {
                handler.removeCallbacks(sendNextRunnable);
                handler.postDelayed(sendNextRunnable, PENDING_CHECK_DELAY_MS);
                return;
            }
        }
        Message next;
        synchronized (this) {
            if (!connected || pending != null || queue.isEmpty()) {
                return;
            }
            next = queue.poll();
            pending = next;
        }
        if (writer.write(next.toBytes())) {
            handler.postDelayed(timeoutRunnable, RESPONSE_TIMEOUT_MS);
        } else {
            synchronized (this) {
                pending = null;
            }
            dispatchResponse(false, next, new Response(next.getCommand(), -1, null));
            handler.post(sendNextRunnable);
        }
    }
}
