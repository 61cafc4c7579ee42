/*
 * Callbacks a wristband performer delivers. They cover send results tagged with a CommandType
 * code, data sync start, raw data, today's totals, sleep detail and end, and replies with alarms,
 * notification settings, battery, version and general config. They also carry unbinding, start,
 * result and stop of real-time health, ECG and G-Sensor data, and events raised from the band such
 * as find phone, hang up and take photo. Health callbacks reuse IDevicePerformer's HealthyType
 * ints, while send results use this interface's own codes.
 */
package com.garmetor.wristband.performer;

import com.garmetor.wristband.bean.SleepTotalData;
import com.garmetor.wristband.bean.SyncRawData;
import com.garmetor.wristband.bean.TodayTotalData;
import com.garmetor.wristband.bean.WristbandAlarm;
import com.garmetor.wristband.bean.WristbandConfig;
import com.garmetor.wristband.bean.WristbandVersion;
import com.garmetor.wristband.bean.config.NotificationConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * No method has a default body, so an implementer must override every callback, including ones it
 * ignores.
 */
public interface PerformerListener {

    /**
     * 命令类型
     */
    int TYPE_NONE = 0;
    /**
     * Codes 1 to 20 do not follow the order in which IDevicePerformer declares its methods, so
     * match them by name and not by position. Unbinding, sync, G-Sensor and real-time health have
     * no code here.
     */
    int TYPE_REQUEST_ENTER_OTA = 1;
    int TYPE_SET_ALARM_LIST = 2;
    int TYPE_REQUEST_ALARM_LIST = 3;
    int TYPE_REQUEST_NOTIFICATION_CONFIG = 4;
    int TYPE_SET_NOTIFICATION_CONFIG = 5;
    int TYPE_SET_USER_INFO = 6;
    int TYPE_REQUEST_WRISTBAND_VERSION = 7;
    int TYPE_SET_WEAR_WAY = 8;
    int TYPE_REQUEST_WRISTBAND_CONFIG = 9;
    /**
     * The battery level itself is delivered by onResponseBattery, whose isCharging parameter is an
     * int and not a boolean.
     */
    int TYPE_REQUEST_BATTERY = 10;
    int TYPE_SET_PAGE_CONFIG = 11;
    int TYPE_SET_FUNCTION_CONFIG = 12;
    int TYPE_SET_HEALTHY_CONFIG = 13;
    int TYPE_SET_DRINK_WATER_CONFIG = 14;
    int TYPE_SET_SEDENTARY_CONFIG = 15;
    int TYPE_SET_BLOOD_PRESSURE_CONFIG = 16;
    int TYPE_FIND_WRISTBAND = 17;
    int TYPE_SET_WEATHER = 18;
    int TYPE_SET_CAMERA_STATUS = 19;
    int TYPE_EXIT_SLEEP_MONITOR = 20;

    /**
     * Like HealthyType, this annotation has source retention and nothing that restricts the int,
     * so it marks parameters for readers only.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CommandType {
    }

    /**
     * 手环命令回调
     *
     * @param success 是否成功
     * @param type    命令类型
     */
    void onCommandSend(boolean success, @CommandType int type);

    /**
     * 请求OTA进入回调
     */
    void onResponseEnterOTA(boolean success, int errorCode);

    /**
     * 同步开始回调
     */
    void onSyncDataStart(boolean success);

    /**
     * 获取到手环多日原始数据
     */
    void onSyncDataResult(List<SyncRawData> syncRawDatas);

    /**
     * 今天的统计数据
     */
    void onSyncDataTodayTotalData(TodayTotalData totalData);

    /**
     * 睡眠详细数据
     */
    void onSyncDataSleepTotalData(List<SleepTotalData> sleepTotalDatas);

    /**
     * 同步结束
     */
    void onSyncDataEnd(boolean success);

    /**
     * 闹铃信息回调
     */
    void onResponseAlarmList(List<WristbandAlarm> alarms);

    /**
     * 通知信息设置回调
     */
    void onResponseNotificationConfig(NotificationConfig config);

    /**
     * 电量信息回调
     *
     * @param isCharging 是否在充电
     */
    void onResponseBattery(int battery, int isCharging);

    /**
     * 手环详细版本信息
     */
    void onResponseWristbandVersion(WristbandVersion version);

    /**
     * 手环通用配置信息
     */
    void onResponseWristbandConfig(WristbandConfig config);

    /**
     * 解绑
     */
    void onUserUnBind(boolean success);

    /**
     * 开关健康数据测量的回调
     */
    void onOpenHealthyRealTimeData(@IDevicePerformer.HealthyType int type, boolean success);

    /**
     * 实时健康数据结果
     */
    void onResultHealthyRealTimeData(@IDevicePerformer.HealthyType int type, int val1, int val2, int val3, int confidence);

    /**
     * 实时心电数据
     */
    void onResultEcgRealTimeData(byte[] ecgVolts);

    /**
     * 停止健康测量指标的回调
     */
    void onCloseHealthyRealTimeData(@IDevicePerformer.HealthyType int type);

    /**
     * 开启G-Sensor回调
     */
    void onOpenGSensor(boolean success);

    /**
     * G-Sensor数据
     */
    void onResultGSensor(byte[] data);

    /**
     * 关闭G-Sensor回调
     */
    void onCloseGSensor();

    /**
     * 查找手机
     */
    void onFindPhone();

    /**
     * 挂断电话
     */
    void onHungUpPhone();

    /**
     * 拍照
     */
    void onCameraTakePhoto();

}
