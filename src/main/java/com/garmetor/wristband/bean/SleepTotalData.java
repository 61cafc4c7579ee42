package com.garmetor.wristband.bean;

/**
 * 一天的睡眠累计
 */
public class SleepTotalData {

    /**
     * 深睡，秒
     */
    private int deepSleep;
    /**
     * 浅睡，秒
     */
    private int lightSleep;
    /**
     * 当天零点，毫秒时间戳
     */
    private long timeStamp;

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
