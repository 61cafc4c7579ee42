/*
 * A five-byte sedentary reminder config. Byte 0 carries two flag bits, one for the reminder and
 * one for do-not-disturb, and bytes 1 to 2 and 3 to 4 hold big-endian start and end minutes of the
 * day. Reading and clamping work as in the health config, but the default window is 08:00 to
 * 21:00, and an out-of-range start falls back to 480, not 0. Both constructors normalize after the
 * base class has settled the bytes.
 */
package com.garmetor.wristband.bean.config;

import com.garmetor.wristband.utils.BitUtil;

public class SedentaryConfig extends BaseConfig {

    private static final int MINUTE_MIN = 0;
    private static final int MINUTE_MAX = 23 * 60 + 59;

    private static final int DEFAULT_START = 8 * 60;
    private static final int DEFAULT_END = 21 * 60;

    /**
     * These are passed to BitUtil the same way BaseConfig passes 1 << offset, so they select the
     * two lowest bits of values[0], and both switches share that byte.
     */
    private static final int ENABLE_BIT = 1;
    private static final int DONT_DISTURB_BIT = 2;

    public SedentaryConfig() {
        normalize();
    }

    public SedentaryConfig(byte[] values) {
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

        // The window is narrowed, not swapped, so 1300 to 600 becomes 600 to 600.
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
        bytes[1] = (byte) (DEFAULT_START >> 8);
        bytes[2] = (byte) (DEFAULT_START & 0xFF);

        // end
        bytes[3] = (byte) (DEFAULT_END >> 8);
        bytes[4] = (byte) (DEFAULT_END & 0xFF);

        return bytes;
    }

    /**
     * 结束时间 分钟数
     */
    public int getEnd() {
        int end = (values[3] & 0xFF) << 8 | (values[4] & 0xFF);
        if (end < MINUTE_MIN || end > MINUTE_MAX) {
            end = DEFAULT_END;
        }
        return end;
    }

    /**
     * 开始时间 分钟数
     */
    public int getStart() {
        // An out-of-range stored start reads as 480, so normalize writes 480 back into bytes 1 and
        // 2.
        int start = (values[1] & 0xFF) << 8 | (values[2] & 0xFF);
        if (start < MINUTE_MIN || start > MINUTE_MAX) {
            start = DEFAULT_START;
        }
        return start;
    }

    public boolean isDontDisturbEnable() {
        return BitUtil.isFlagSet(values[0] & 0xFF, DONT_DISTURB_BIT);
    }

    /**
     * 是否启用久坐功能
     */
    public boolean isEnable() {
        return BitUtil.isFlagSet(values[0] & 0xFF, ENABLE_BIT);
    }

    public void setDontDisturbEnable(boolean enable) {
        // This read-modify-write keeps the other flag bit in the byte, and & 0xFF stops sign
        // extension from producing a negative int.
        int val = values[0] & 0xFF;
        if (enable) {
            values[0] = (byte) BitUtil.addFlag(val, DONT_DISTURB_BIT);
        } else {
            values[0] = (byte) BitUtil.removeFlag(val, DONT_DISTURB_BIT);
        }
    }


    public void setEnable(boolean enable) {
        int val = values[0] & 0xFF;
        if (enable) {
            values[0] = (byte) BitUtil.addFlag(val, ENABLE_BIT);
        } else {
            values[0] = (byte) BitUtil.removeFlag(val, ENABLE_BIT);
        }
    }

    public void setEnd(int end) {
        // The value is not clamped here, so anything above 1439 is only corrected when it is read
        // back.
        values[3] = (byte) ((end >> 8) & 0xFF);
        values[4] = (byte) (end & 0xFF);
    }

    public void setStart(int start) {
        values[1] = (byte) ((start >> 8) & 0xFF);
        values[2] = (byte) (start & 0xFF);
    }
}
