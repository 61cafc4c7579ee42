/*
 * A one-byte drink-water reminder switch, written as 1 or 0.
 */
package com.garmetor.wristband.bean.config;

public class DrinkWaterConfig extends BaseConfig {

    public DrinkWaterConfig() {
    }

    public DrinkWaterConfig(byte[] values) {
        super(values);
    }

    @Override
    int getByteLength() {
        return 1;
    }

    public boolean isEnable() {
        // The byte is signed, so a stored value of 0x80 or above reads as disabled.
        if (values[0] > 0) return true;
        return false;
    }

    public void setEnable(boolean enable) {
        values[0] = (byte) (enable ? 1 : 0);
    }

}
