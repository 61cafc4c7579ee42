package com.garmetor.wristband.bean;

import com.garmetor.wristband.utils.BitUtil;

/**
 * 手环版本信息：支持的功能。
 * 手环以 2 字节（高位在前）的功能位返回：bit0 心率，bit1 血氧，bit2 血压，bit3 呼吸率，bit4 紫外线，bit5 睡眠监测
 */
public class WristbandVersion {

    private static final int FLAG_HEART_RATE = 1;
    private static final int FLAG_OXYGEN = 1 << 1;
    private static final int FLAG_BLOOD_PRESSURE = 1 << 2;
    private static final int FLAG_RESPIRATORY_RATE = 1 << 3;
    private static final int FLAG_ULTRAVIOLET_RAYS = 1 << 4;
    private static final int FLAG_SLEEP_MONITOR = 1 << 5;

    private boolean heartRateEnable;
    private boolean oxygenEnable;
    private boolean bloodPressureEnable;
    private boolean respiratoryRateEnable;
    private boolean ultravioletRaysEnable;
    private boolean sleepMonitorEnable;

    /**
     * @return 数据不足 2 字节时为 null
     */
    public static WristbandVersion newInstance(byte[] data) {
        if (data == null || data.length < 2) {
            return null;
        }
        int flags = (data[0] & 0xFF) << 8 | (data[1] & 0xFF);
        WristbandVersion version = new WristbandVersion();
        version.setHeartRateEnable(BitUtil.isFlagSet(flags, FLAG_HEART_RATE));
        version.setOxygenEnable(BitUtil.isFlagSet(flags, FLAG_OXYGEN));
        version.setBloodPressureEnable(BitUtil.isFlagSet(flags, FLAG_BLOOD_PRESSURE));
        version.setRespiratoryRateEnable(BitUtil.isFlagSet(flags, FLAG_RESPIRATORY_RATE));
        version.setUltravioletRaysEnable(BitUtil.isFlagSet(flags, FLAG_ULTRAVIOLET_RAYS));
        version.setSleepMonitorEnable(BitUtil.isFlagSet(flags, FLAG_SLEEP_MONITOR));
        return version;
    }

    public boolean isHeartRateEnable() {
        return heartRateEnable;
    }

    public void setHeartRateEnable(boolean heartRateEnable) {
        this.heartRateEnable = heartRateEnable;
    }

    public boolean isOxygenEnable() {
        return oxygenEnable;
    }

    public void setOxygenEnable(boolean oxygenEnable) {
        this.oxygenEnable = oxygenEnable;
    }

    public boolean isBloodPressureEnable() {
        return bloodPressureEnable;
    }

    public void setBloodPressureEnable(boolean bloodPressureEnable) {
        this.bloodPressureEnable = bloodPressureEnable;
    }

    public boolean isRespiratoryRateEnable() {
        return respiratoryRateEnable;
    }

    public void setRespiratoryRateEnable(boolean respiratoryRateEnable) {
        this.respiratoryRateEnable = respiratoryRateEnable;
    }

    public boolean isUltravioletRaysEnable() {
        return ultravioletRaysEnable;
    }

    public void setUltravioletRaysEnable(boolean ultravioletRaysEnable) {
        this.ultravioletRaysEnable = ultravioletRaysEnable;
    }

    public boolean isSleepMonitorEnable() {
        return sleepMonitorEnable;
    }

    public void setSleepMonitorEnable(boolean sleepMonitorEnable) {
        this.sleepMonitorEnable = sleepMonitorEnable;
    }
}
