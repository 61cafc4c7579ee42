package com.garmetor.wristband;

import android.os.Handler;
import android.os.Looper;

import com.garmetor.wristband.bean.SleepTotalData;
import com.garmetor.wristband.bean.SyncRawData;
import com.garmetor.wristband.bean.TodayTotalData;
import com.garmetor.wristband.bean.WristbandAlarm;
import com.garmetor.wristband.bean.WristbandConfig;
import com.garmetor.wristband.bean.WristbandNotification;
import com.garmetor.wristband.bean.WristbandVersion;
import com.garmetor.wristband.bean.config.BloodPressureConfig;
import com.garmetor.wristband.bean.config.DrinkWaterConfig;
import com.garmetor.wristband.bean.config.FunctionConfig;
import com.garmetor.wristband.bean.config.HealthyConfig;
import com.garmetor.wristband.bean.config.NotificationConfig;
import com.garmetor.wristband.bean.config.PageConfig;
import com.garmetor.wristband.bean.config.SedentaryConfig;
import com.garmetor.wristband.performer.IDevicePerformer;
import com.garmetor.wristband.performer.PerformerListener;
import com.garmetor.wristband.protocol.command.CommandListener;
import com.garmetor.wristband.protocol.command.CommandManager;
import com.garmetor.wristband.protocol.command.Message;
import com.garmetor.wristband.protocol.command.Response;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IDevicePerformer 的实现：每个命令编成一帧交给 WristbandClient 的 CommandManager（未连接时返回 false），
 * 应答和手环主动发来的帧转成 PerformerListener 回调（主线程）。同步数据交给 SyncDataHelper。
 * 实时健康数据帧 [type][val1][val2][val3][confidence]：心率、血氧、呼吸率的值在 val1，
 * 血压 val1 为收缩压、val2 为舒张压。
 */
public class DevicePerformer implements IDevicePerformer, CommandListener, SyncDataHelper.SyncCallback {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final WristbandClient client;
    private final CommandManager commandManager;
    private final SyncDataHelper syncDataHelper;
    private final List<PerformerListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DevicePerformer(WristbandClient client) {
        this.client = client;
        this.commandManager = client.commandManager;
        commandManager.addCommandListener(this);
        syncDataHelper = new SyncDataHelper(client, this);
    }

    private boolean send(int type, byte command, byte[] data) {
        return commandManager.send(new Message(type, command, data));
    }

    @Override
    public void addPerformerListener(PerformerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removePerformerListener(PerformerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean cmd_requestBattery() {
        return send(CommandManager.TYPE_REQUEST, CommandManager.CMD_REQUEST_BATTERY, null);
    }

    @Override
    public boolean cmd_requestWristbandVersion() {
        return send(CommandManager.TYPE_REQUEST, CommandManager.CMD_REQUEST_VERSION, null);
    }

    @Override
    public boolean userUnBind() {
        return send(CommandManager.TYPE_BIND, CommandManager.CMD_UNBIND, null);
    }

    @Override
    public boolean cmd_setUserInfo(boolean male, Date birthDay, int height, int weight) {
        return commandManager.send(WristbandClient.userInfoMessage(male, birthDay, height, weight));
    }

    @Override
    public boolean cmd_setWeather(int weatherType, int temperature, String weatherName) {
        byte[] name = weatherName == null ? new byte[0] : weatherName.getBytes(UTF_8);
        byte[] data = new byte[2 + name.length];
        data[0] = (byte) weatherType;
        data[1] = (byte) temperature;
        System.arraycopy(name, 0, data, 2, name.length);
        return send(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_WEATHER, data);
    }

    @Override
    public boolean cmd_setAlarmList(List<WristbandAlarm> alarms) {
        int count = alarms == null ? 0 : alarms.size();
        byte[] data = new byte[count * 5];
        for (int i = 0; i < count; i++) {
            WristbandAlarm alarm = alarms.get(i);
            data[i * 5] = (byte) alarm.getAlarmId();
            data[i * 5 + 1] = (byte) alarm.getHour();
            data[i * 5 + 2] = (byte) alarm.getMinute();
            data[i * 5 + 3] = (byte) alarm.getRepeat();
            data[i * 5 + 4] = (byte) (alarm.isEnable() ? 1 : 0);
        }
        return send(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_ALARM_LIST, data);
    }

    @Override
    public boolean cmd_setCameraStatus(boolean openCamera) {
        return send(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_CAMERA_STATUS,
                new byte[]{(byte) (openCamera ? 1 : 0)});
    }

    @Override
    public boolean sendWristbandNotification(WristbandNotification wristbandNotification) {
        String content = wristbandNotification.getContent();
        byte[] text = content == null ? new byte[0] : content.getBytes(UTF_8);
        byte[] data = new byte[1 + text.length];
        data[0] = (byte) wristbandNotification.getType();
        System.arraycopy(text, 0, data, 1, text.length);
        return send(CommandManager.TYPE_SETTING, CommandManager.CMD_SEND_NOTIFICATION, data);
    }

    @Override
    public boolean cmd_setNotificationConfig(NotificationConfig config) {
        return send(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_NOTIFICATION_CONFIG, config.getValues());
    }

    @Override
    public boolean cmd_setPageConfig(PageConfig config) {
        return send(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_PAGE_CONFIG, config.getValues());
    }

    @Override
    public boolean cmd_setFunctionConfig(FunctionConfig config) {
        return send(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_FUNCTION_CONFIG, config.getValues());
    }

    @Override
    public boolean cmd_setHealthyConfig(HealthyConfig config) {
        return send(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_HEALTHY_CONFIG, config.getValues());
    }

    @Override
    public boolean cmd_setDrinkWaterConfig(DrinkWaterConfig config) {
        return send(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_DRINK_WATER_CONFIG, config.getValues());
    }

    @Override
    public boolean cmd_setSedentaryConfig(SedentaryConfig config) {
        return send(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_SEDENTARY_CONFIG, config.getValues());
    }

    @Override
    public boolean cmd_setBloodPressureConfig(BloodPressureConfig config) {
        return send(CommandManager.TYPE_SETTING, CommandManager.CMD_SET_BLOOD_PRESSURE_CONFIG,
                config.getValues().clone());
    }

    @Override
    public boolean openHealthyRealTimeData(int type) {
        return send(CommandManager.TYPE_CONTROL, CommandManager.CMD_OPEN_HEALTHY, new byte[]{(byte) type});
    }

    @Override
    public boolean closeHealthyRealTimeData(int type) {
        return send(CommandManager.TYPE_CONTROL, CommandManager.CMD_CLOSE_HEALTHY, new byte[]{(byte) type});
    }

    @Override
    public boolean cmd_requestEnterOTA() {
        return send(CommandManager.TYPE_CONTROL, CommandManager.CMD_ENTER_OTA, null);
    }

    @Override
    public boolean cmd_findWristband() {
        return send(CommandManager.TYPE_CONTROL, CommandManager.CMD_FIND_WRISTBAND, null);
    }

    @Override
    public boolean openGSensor() {
        return send(CommandManager.TYPE_CONTROL, CommandManager.CMD_OPEN_G_SENSOR, null);
    }

    @Override
    public boolean closeGSensor() {
        return send(CommandManager.TYPE_CONTROL, CommandManager.CMD_CLOSE_G_SENSOR, null);
    }

    /**
     * 先设置手环时间，SyncDataHelper 等到该命令的应答后开始逐类同步
     */
    @Override
    public boolean syncData() {
        if (!client.isConnect()) {
            return false;
        }
        WristbandConfig config = client.getWristbandConfig();
        syncDataHelper.configureSupportedTypes(config == null ? null : config.getWristbandVersion());
        if (!commandManager.send(WristbandClient.timeMessage())) {
            return false;
        }
        return syncDataHelper.startSync();
    }

    @Override
    public boolean cmd_requestAlarmList() {
        return send(CommandManager.TYPE_REQUEST, CommandManager.CMD_REQUEST_ALARM_LIST, null);
    }

    @Override
    public boolean cmd_requestNotificationConfig() {
        return send(CommandManager.TYPE_REQUEST, CommandManager.CMD_REQUEST_NOTIFICATION_CONFIG, null);
    }

    @Override
    public boolean cmd_requestWristbandConfig() {
        return send(CommandManager.TYPE_REQUEST, CommandManager.CMD_REQUEST_WRISTBAND_CONFIG, null);
    }

    @Override
    public boolean cmd_exitSleepMonitor() {
        return send(CommandManager.TYPE_CONTROL, CommandManager.CMD_EXIT_SLEEP_MONITOR, null);
    }

    @Override
    public boolean cmd_setWearWay(boolean isWearWay) {
        return commandManager.send(WristbandClient.wearWayMessage(isWearWay));
    }

    private void notifyCommandSend(boolean success, int type) {
        for (PerformerListener listener : listeners) {
            listener.onCommandSend(success, type);
        }
    }

    private static List<WristbandAlarm> parseAlarms(byte[] data) {
        List<WristbandAlarm> alarms = new ArrayList<>();
        for (int i = 0; data != null && i + 5 <= data.length; i += 5) {
            WristbandAlarm alarm = new WristbandAlarm();
            alarm.setAlarmId(data[i] & 0xFF);
            alarm.setHour(data[i + 1] & 0xFF);
            alarm.setMinute(data[i + 2] & 0xFF);
            alarm.setRepeat(data[i + 3] & 0xFF);
            alarm.setEnable(data[i + 4] != 0);
            alarms.add(alarm);
        }
        return alarms;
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
        if (message.getType() != CommandManager.TYPE_EVENT) {
            return false;
        }
        byte[] data = response.getData();
        switch (response.getCommand()) {
            case CommandManager.EVENT_FIND_PHONE:
                for (PerformerListener listener : listeners) {
                    listener.onFindPhone();
                }
                break;
            case CommandManager.EVENT_HUNG_UP_PHONE:
                for (PerformerListener listener : listeners) {
                    listener.onHungUpPhone();
                }
                break;
            case CommandManager.EVENT_TAKE_PHOTO:
                for (PerformerListener listener : listeners) {
                    listener.onCameraTakePhoto();
                }
                break;
            case CommandManager.EVENT_HEALTHY_RESULT:
                if (data.length >= 5) {
                    for (PerformerListener listener : listeners) {
                        listener.onResultHealthyRealTimeData(data[0] & 0xFF, data[1] & 0xFF, data[2] & 0xFF,
                                data[3] & 0xFF, data[4] & 0xFF);
                    }
                }
                break;
            case CommandManager.EVENT_ECG:
                for (PerformerListener listener : listeners) {
                    listener.onResultEcgRealTimeData(data);
                }
                break;
            case CommandManager.EVENT_G_SENSOR:
                for (PerformerListener listener : listeners) {
                    listener.onResultGSensor(data);
                }
                break;
            case CommandManager.EVENT_HEALTHY_CLOSED:
                if (data.length >= 1) {
                    for (PerformerListener listener : listeners) {
                        listener.onCloseHealthyRealTimeData(data[0] & 0xFF);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onCommandResponse(boolean success, Message message, Response response) {
        byte cmd = message.getCommand();
        byte[] data = response.getData();
        switch (message.getType()) {
            case CommandManager.TYPE_BIND:
                if (cmd == CommandManager.CMD_UNBIND) {
                    for (PerformerListener listener : listeners) {
                        listener.onUserUnBind(success);
                    }
                    return true;
                }
                return false;
            case CommandManager.TYPE_SETTING:
                return onSettingResponse(success, message);
            case CommandManager.TYPE_REQUEST:
                return onRequestResponse(success, cmd, data);
            case CommandManager.TYPE_CONTROL:
                return onControlResponse(success, message, response);
            default:
                return false;
        }
    }

    private boolean onSettingResponse(boolean success, Message message) {
        int type;
        switch (message.getCommand()) {
            case CommandManager.CMD_SET_USER_INFO:
                type = PerformerListener.TYPE_SET_USER_INFO;
                break;
            case CommandManager.CMD_SET_WEATHER:
                type = PerformerListener.TYPE_SET_WEATHER;
                break;
            case CommandManager.CMD_SET_ALARM_LIST:
                type = PerformerListener.TYPE_SET_ALARM_LIST;
                break;
            case CommandManager.CMD_SET_CAMERA_STATUS:
                type = PerformerListener.TYPE_SET_CAMERA_STATUS;
                break;
            case CommandManager.CMD_SET_NOTIFICATION_CONFIG:
                type = PerformerListener.TYPE_SET_NOTIFICATION_CONFIG;
                break;
            case CommandManager.CMD_SET_PAGE_CONFIG:
                type = PerformerListener.TYPE_SET_PAGE_CONFIG;
                break;
            case CommandManager.CMD_SET_FUNCTION_CONFIG:
                type = PerformerListener.TYPE_SET_FUNCTION_CONFIG;
                break;
            case CommandManager.CMD_SET_HEALTHY_CONFIG:
                type = PerformerListener.TYPE_SET_HEALTHY_CONFIG;
                break;
            case CommandManager.CMD_SET_DRINK_WATER_CONFIG:
                type = PerformerListener.TYPE_SET_DRINK_WATER_CONFIG;
                break;
            case CommandManager.CMD_SET_SEDENTARY_CONFIG:
                type = PerformerListener.TYPE_SET_SEDENTARY_CONFIG;
                break;
            case CommandManager.CMD_SET_BLOOD_PRESSURE_CONFIG:
                type = PerformerListener.TYPE_SET_BLOOD_PRESSURE_CONFIG;
                if (success) {
                    // 同步时按这对参考值生成血压数据
                    BloodPressureConfig config = new BloodPressureConfig(message.getData());
                    BandConfig bandConfig = client.getDevice().getConfig();
                    bandConfig.primaryBloodPressure = config.getSystolicPressure();
                    bandConfig.secondaryBloodPressure = config.getDiastolicPressure();
                }
                break;
            case CommandManager.CMD_SET_WEAR_WAY:
                type = PerformerListener.TYPE_SET_WEAR_WAY;
                break;
            default:
                // 设置时间、推送通知没有对应的命令类型；设置时间的应答还要交给 SyncDataHelper
                return false;
        }
        notifyCommandSend(success, type);
        return true;
    }

    private boolean onRequestResponse(boolean success, byte cmd, byte[] data) {
        switch (cmd) {
            case CommandManager.CMD_REQUEST_BATTERY:
                if (success && data.length >= 2) {
                    for (PerformerListener listener : listeners) {
                        listener.onResponseBattery(data[0] & 0xFF, data[1] & 0xFF);
                    }
                }
                notifyCommandSend(success, PerformerListener.TYPE_REQUEST_BATTERY);
                return true;
            case CommandManager.CMD_REQUEST_VERSION:
                WristbandVersion version = success ? WristbandVersion.newInstance(data) : null;
                if (version != null) {
                    for (PerformerListener listener : listeners) {
                        listener.onResponseWristbandVersion(version);
                    }
                }
                notifyCommandSend(version != null, PerformerListener.TYPE_REQUEST_WRISTBAND_VERSION);
                return true;
            case CommandManager.CMD_REQUEST_ALARM_LIST:
                if (success) {
                    List<WristbandAlarm> alarms = parseAlarms(data);
                    for (PerformerListener listener : listeners) {
                        listener.onResponseAlarmList(alarms);
                    }
                }
                notifyCommandSend(success, PerformerListener.TYPE_REQUEST_ALARM_LIST);
                return true;
            case CommandManager.CMD_REQUEST_NOTIFICATION_CONFIG:
                if (success) {
                    NotificationConfig config = new NotificationConfig(data);
                    for (PerformerListener listener : listeners) {
                        listener.onResponseNotificationConfig(config);
                    }
                }
                notifyCommandSend(success, PerformerListener.TYPE_REQUEST_NOTIFICATION_CONFIG);
                return true;
            case CommandManager.CMD_REQUEST_WRISTBAND_CONFIG:
                WristbandConfig config = success ? WristbandConfig.newInstance(data) : null;
                if (config != null) {
                    for (PerformerListener listener : listeners) {
                        listener.onResponseWristbandConfig(config);
                    }
                }
                notifyCommandSend(config != null, PerformerListener.TYPE_REQUEST_WRISTBAND_CONFIG);
                return true;
            default:
                return false;
        }
    }

    private boolean onControlResponse(boolean success, Message message, Response response) {
        byte[] sent = message.getData();
        int healthyType = sent.length > 0 ? sent[0] & 0xFF : 0;
        switch (message.getCommand()) {
            case CommandManager.CMD_ENTER_OTA:
                for (PerformerListener listener : listeners) {
                    listener.onResponseEnterOTA(success, response.getStatus());
                }
                notifyCommandSend(success, PerformerListener.TYPE_REQUEST_ENTER_OTA);
                return true;
            case CommandManager.CMD_FIND_WRISTBAND:
                notifyCommandSend(success, PerformerListener.TYPE_FIND_WRISTBAND);
                return true;
            case CommandManager.CMD_EXIT_SLEEP_MONITOR:
                notifyCommandSend(success, PerformerListener.TYPE_EXIT_SLEEP_MONITOR);
                return true;
            case CommandManager.CMD_OPEN_HEALTHY:
                for (PerformerListener listener : listeners) {
                    listener.onOpenHealthyRealTimeData(healthyType, success);
                }
                return true;
            case CommandManager.CMD_CLOSE_HEALTHY:
                for (PerformerListener listener : listeners) {
                    listener.onCloseHealthyRealTimeData(healthyType);
                }
                return true;
            case CommandManager.CMD_OPEN_G_SENSOR:
                for (PerformerListener listener : listeners) {
                    listener.onOpenGSensor(success);
                }
                return true;
            case CommandManager.CMD_CLOSE_G_SENSOR:
                for (PerformerListener listener : listeners) {
                    listener.onCloseGSensor();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onConnectionChanged(boolean connected, boolean fromUser) {
        return false;
    }

    // SyncDataHelper 的回调可能在它的同步线程上，转到主线程

    @Override
    public void onSyncDataStart(final boolean start) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PerformerListener listener : listeners) {
                    listener.onSyncDataStart(start);
                }
            }
        });
    }

    @Override
    public void onSyncDataEnd(final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PerformerListener listener : listeners) {
                    listener.onSyncDataEnd(success);
                }
            }
        });
    }

    @Override
    public void onTodayTotalDataResult(final TodayTotalData todayTotal) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PerformerListener listener : listeners) {
                    listener.onSyncDataTodayTotalData(todayTotal);
                }
            }
        });
    }

    @Override
    public void onSleepTotalDataResult(final List<SleepTotalData> sleepTotals) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PerformerListener listener : listeners) {
                    listener.onSyncDataSleepTotalData(sleepTotals);
                }
            }
        });
    }

    @Override
    public void onSyncDataResult(final List<SyncRawData> rawData) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PerformerListener listener : listeners) {
                    listener.onSyncDataResult(rawData);
                }
            }
        });
    }
}
