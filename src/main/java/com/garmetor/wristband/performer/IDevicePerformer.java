/*
 * Declares the commands an app sends to a wristband. There are requests for battery, version,
 * alarms, notification settings and the general config, and writes of user info, weather, alarms,
 * camera state and each config object. It also covers starting and stopping real-time health
 * measurement and G-Sensor data, data sync, unbinding, OTA entry and finding the band. Every
 * command returns a boolean. Replies come through PerformerListener objects registered with
 * addPerformerListener, and many commands have a matching TYPE_ code there.
 */
package com.garmetor.wristband.performer;

import com.garmetor.wristband.bean.WristbandAlarm;
import com.garmetor.wristband.bean.WristbandNotification;
import com.garmetor.wristband.bean.config.BloodPressureConfig;
import com.garmetor.wristband.bean.config.DrinkWaterConfig;
import com.garmetor.wristband.bean.config.FunctionConfig;
import com.garmetor.wristband.bean.config.HealthyConfig;
import com.garmetor.wristband.bean.config.NotificationConfig;
import com.garmetor.wristband.bean.config.PageConfig;
import com.garmetor.wristband.bean.config.SedentaryConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.List;

public interface IDevicePerformer {

    /**
     * 添加事件监听
     */
    void addPerformerListener(PerformerListener listener);

    /**
     * 移除事件监听
     */
    void removePerformerListener(PerformerListener listener);

    /**
     * 获取电量
     */
    boolean cmd_requestBattery();

    /**
     * 获取设备信息
     */
    boolean cmd_requestWristbandVersion();

    /**
     * 解绑请求
     */
    boolean userUnBind();

    /**
     * 设置用户信息
     */
    boolean cmd_setUserInfo(boolean male, Date birthDay, int height, int weight);

    /**
     * 设置天气
     */
    boolean cmd_setWeather(int weatherType, int temperature, String weatherName);

    /**
     * 闹铃配置
     */
    boolean cmd_setAlarmList(List<WristbandAlarm> alarms);

    /**
     * 相机状态配置
     */
    boolean cmd_setCameraStatus(boolean openCamera);

    /**
     * 上传通知信息
     */
    boolean sendWristbandNotification(WristbandNotification wristbandNotification);

    /**
     * 通知配置
     */
    boolean cmd_setNotificationConfig(NotificationConfig config);

    /**
     * 页面配置
     */
    boolean cmd_setPageConfig(PageConfig config);

    /**
     * 功能配置
     */
    boolean cmd_setFunctionConfig(FunctionConfig config);

    /**
     * 健康配置
     */
    boolean cmd_setHealthyConfig(HealthyConfig config);

    /**
     * 喝水提醒配置
     */
    boolean cmd_setDrinkWaterConfig(DrinkWaterConfig config);

    /**
     * 久坐提醒配置
     */
    boolean cmd_setSedentaryConfig(SedentaryConfig config);

    /**
     * 血压配置
     */
    boolean cmd_setBloodPressureConfig(BloodPressureConfig config);

    /**
     * 快速测量单个健康指标
     *
     * @param type {@link HealthyType}
     */
    boolean openHealthyRealTimeData(@HealthyType int type);

    /**
     * 中止快速测量
     *
     * @param type {@link HealthyType}
     */
    boolean closeHealthyRealTimeData(@HealthyType int type);

    /**
     * 进入OTA升级状态
     */
    boolean cmd_requestEnterOTA();

    /**
     * 查找手环
     */
    boolean cmd_findWristband();


    /**
     * 健康指标类型
     */
    int HEALTHY_TYPE_HEART_RATE = 0;
    /**
     * These are the allowed HealthyType values for opening and closing a real-time measurement,
     * and the same ints come back in the listener's health callbacks.
     */
    int HEALTHY_TYPE_OXYGEN = 1;
    int HEALTHY_TYPE_BLOOD_PRESSURE = 2;
    int HEALTHY_TYPE_RESPIRATORY_RATE = 3;
    int HEALTHY_TYPE_ECG = 4;

    /**
     * This annotation has source retention and no member or constraint of its own, so it marks the
     * int parameters for readers while nothing limits them to 0 to 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface HealthyType {
    }

    /**
     * 开启G-Sensor数据
     */
    boolean openGSensor();

    /**
     * 关闭G-Sensor数据
     */
    boolean closeGSensor();

    /**
     * 同步数据
     */
    boolean syncData();

    /**
     * 获取闹铃
     */
    boolean cmd_requestAlarmList();

    /**
     * 获取通知信息设置
     */
    boolean cmd_requestNotificationConfig();

    /**
     * 获取配置
     */
    boolean cmd_requestWristbandConfig();

    /**
     * Its listener command code is TYPE_EXIT_SLEEP_MONITOR.
     */
    boolean cmd_exitSleepMonitor();

    /**
     * Its listener command code is TYPE_SET_WEAR_WAY, and this is the only wear setting in this
     * interface.
     */
    boolean cmd_setWearWay(boolean isWearWay);
}
