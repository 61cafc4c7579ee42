/*
 * A two-byte blood pressure config where byte 0 holds the diastolic value and byte 1 the systolic
 * value, each read back as unsigned 0 to 255.
 */
package com.garmetor.wristband.bean.config;

public class BloodPressureConfig extends BaseConfig {

    public BloodPressureConfig() {
    }

    public BloodPressureConfig(byte[] values) {
        super(values);
    }

    @Override
    int getByteLength() {
        return 2;
    }

    public int getDiastolicPressure() {
        return values[0] & 0xFF;
    }

    public int getSystolicPressure() {
        return values[1] & 0xFF;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        // Only the low 8 bits are kept, so 300 is stored and read back as 44.
        values[0] = (byte) (diastolicPressure);
    }

    public void setSystolicPressure(int systolicPressure) {
        values[1] = (byte) (systolicPressure);
    }

}
