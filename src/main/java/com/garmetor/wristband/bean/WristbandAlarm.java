package com.garmetor.wristband.bean;

/**
 * 手环闹铃，传输时每个闹铃 5 字节：[alarmId][hour][minute][repeat][enable]
 */
public class WristbandAlarm {

    /**
     * 0-7
     */
    private int alarmId;
    private int hour;
    private int minute;
    /**
     * bit0-bit6 对应周一到周日，0 表示只响一次
     */
    private int repeat;
    private boolean enable;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
