package com.garmetor.wristband.bean;

/**
 * 手环通用配置，目前只含版本信息（功能位）
 */
public class WristbandConfig {

    private WristbandVersion wristbandVersion;

    /**
     * @return 数据无法解析时为 null
     */
    public static WristbandConfig newInstance(byte[] data) {
        WristbandVersion version = WristbandVersion.newInstance(data);
        if (version == null) {
            return null;
        }
        WristbandConfig config = new WristbandConfig();
        config.setWristbandVersion(version);
        return config;
    }

    public WristbandVersion getWristbandVersion() {
        return wristbandVersion;
    }

    public void setWristbandVersion(WristbandVersion wristbandVersion) {
        this.wristbandVersion = wristbandVersion;
    }
}
