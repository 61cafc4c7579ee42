package com.garmetor.wristband.bean.config;

/**
 * 手环页面显示配置，每位对应一个页面
 */
public class PageConfig extends BaseConfig {

    public PageConfig() {
    }

    public PageConfig(byte[] values) {
        super(values);
    }

    @Override
    int getByteLength() {
        return 2;
    }
}
