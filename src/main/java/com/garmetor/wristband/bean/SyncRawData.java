package com.garmetor.wristband.bean;

/**
 * 同步得到的一条原始数据。
 * type：0 步数，1 紫外线，2 热量，3 心率，4 血氧，5 血压（value 收缩压，value2 舒张压），6 呼吸率
 */
public class SyncRawData {

    private int type;
    private int value;
    private int value2;
    /**
     * 秒级时间戳
     */
    private int timeStamp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }
}
