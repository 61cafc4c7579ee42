package com.garmetor.wristband.bean.config;

/**
 * 手环功能开关配置，每位对应一个功能
 */
public class FunctionConfig extends BaseConfig {

    public FunctionConfig() {
    }

    public FunctionConfig(byte[] values) {
        super(values);
    }

    @Override
    int getByteLength() {
        return 1;
    }
}
