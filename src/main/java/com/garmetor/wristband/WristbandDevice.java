package com.garmetor.wristband;

/**
 * WristbandClient 所连手环的本地记录
 */
public class WristbandDevice {

    private final BandConfig config = new BandConfig();

    public BandConfig getConfig() {
        return config;
    }
}
