package com.garmetor.wristband;

/**
 * 已连接手环的本地配置：用户设置的血压参考值（收缩压、舒张压），0 表示未设置
 */
public class BandConfig {

    /**
     * 收缩压
     */
    public int primaryBloodPressure;

    /**
     * 舒张压
     */
    public int secondaryBloodPressure;
}
