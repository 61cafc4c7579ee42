/*
 * A five-byte health monitoring config. Byte 0 is the on/off flag, and bytes 1 to 2 and 3 to 4
 * hold the start and end times as big-endian minutes of the day. Both constructors call normalize
 * after the base class has chosen or built the bytes. This leaves both times within 0 to 1439,
 * with start never after end.
 */
package com.garmetor.wristband.bean.config;

/**
 * 健康监测配置
 */
public class HealthyConfig extends BaseConfig {

    private static final int MINUTE_MIN = 0;
    /**
     * The last minute of the day, 23:59, is 1439.
     */
    private static final int MINUTE_MAX = 23 * 60 + 59;

    private static final int DEFAULT_START = 0;

    private static final int DEFAULT_END = MINUTE_MAX;


    public HealthyConfig() {
        normalize();
    }

    public HealthyConfig(byte[] values) {
        super(values);
        normalize();
    }

    private void normalize() {
        int start = getStart();
        int end = getEnd();

        if (start < MINUTE_MIN || start > MINUTE_MAX) {
            start = DEFAULT_START;
        }
        if (end < MINUTE_MIN || end > MINUTE_MAX) {
            end = DEFAULT_END;
        }

        // A reversed window such as start 600, end 300 is narrowed to 300 to 300 and not swapped.
        if (start > end) {
            start = end;
        }

        setStart(start);
        setEnd(end);
    }

    @Override
    int getByteLength() {
        return 5;
    }

    @Override
    byte[] createDefaultBytes() {
        byte[] bytes = super.createDefaultBytes();

        // start
        bytes[1] = (byte) 0;
        bytes[2] = (byte) 0;

        // end
        bytes[3] = (byte) (5);
        bytes[4] = (byte) (159);

        return bytes;
    }

    /**
     * 结束时间 分钟整数
     */
    public int getEnd() {
        // Bytes 0x06 and 0x00 give 1536, which is out of range and is returned as 1439, so
        // normalize already receives clamped values.
        int end = (values[3] & 0xFF) << 8 | (values[4] & 0xFF);
        if (end < MINUTE_MIN || end > MINUTE_MAX) {
            end = DEFAULT_END;
        }
        return end;
    }

    /**
     * 开始时间 分钟整数
     */
    public int getStart() {
        int start = (values[1] & 0xFF) << 8 | (values[2] & 0xFF);
        if (start < MINUTE_MIN || start > MINUTE_MAX) {
            start = DEFAULT_START;
        }
        return start;
    }

    public boolean isEnable() {
        // Only exactly 1 counts as enabled, and any other byte value reads as off.
        if (values[0] == 1) return true;
        return false;
    }

    public void setEnable(boolean enable) {
        values[0] = (byte) (enable ? 1 : 0);
    }


    public void setEnd(int end) {
        // No range check or normalize runs here, and getEnd later maps any stored value above 1439
        // back to the default.
        values[3] = (byte) ((end >> 8) & 0xFF);
        values[4] = (byte) (end & 0xFF);
    }

    public void setStart(int start) {
        values[1] = (byte) ((start >> 8) & 0xFF);
        values[2] = (byte) (start & 0xFF);
    }
}
