package com.garmetor.wristband.bean.config;

/**
 * 通知开关配置：15 个开关位（13 类应用通知、来电提醒、设备提醒），位序号即 WristbandNotification 的类型
 */
public class NotificationConfig extends BaseConfig {

    public NotificationConfig() {
    }

    public NotificationConfig(byte[] values) {
        super(values);
    }

    @Override
    int getByteLength() {
        return 2;
    }
}
