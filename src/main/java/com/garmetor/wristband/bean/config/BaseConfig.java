/*
 * Keeps a fixed-length byte array that each subclass reads and writes as device configuration
 * fields. The constructor keeps the given array only if its length equals getByteLength().
 * Otherwise it uses createDefaultBytes(), and it throws if that array is also the wrong length.
 * setBit and getBit count bits from the last byte, so bit 0 is the low bit of values[length - 1].
 */
package com.garmetor.wristband.bean.config;

import com.garmetor.wristband.utils.BitUtil;

/**
 * 配置模块基类
 */
abstract class BaseConfig {

    byte[] values;

    public BaseConfig() {
        this(null);
    }

    public BaseConfig(byte[] values) {
        this.values = values;
        // This runs the overridden getByteLength and createDefaultBytes before any subclass field
        // is set, so those overrides may use only constants.
        if (this.values == null || this.values.length != getByteLength()) {
            this.values = createDefaultBytes();
        }
        if (this.values == null || this.values.length != getByteLength()) {
            throw new InstantiationError("Error Config length");
        }
    }

    /**
     * 配置字节长度
     */
    abstract int getByteLength();

    void setBit(int bitIdx, boolean open) {
        // With a 2-byte array, bitIdx 9 gives byteIdx 2 - 1 - 1 = 0 and offset 9 % 8 = 1.
        int byteIdx = values.length - bitIdx / 8 - 1;
        int removeVal = values[byteIdx] & 0xFF;
        int offset = bitIdx % 8;
        if (open) {
            values[byteIdx] = (byte) BitUtil.addFlag(removeVal, 1 << offset);
        } else {
            values[byteIdx] = (byte) BitUtil.removeFlag(removeVal, 1 << offset);
        }
    }

    boolean getBit(int bitIdx) {
        int byteIdx = values.length - bitIdx / 8 - 1;
        int removeVal = values[byteIdx] & 0xFF;
        int offset = bitIdx % 8;
        return BitUtil.isFlagSet(removeVal, 1 << offset);
    }

    byte[] createDefaultBytes() {
        return new byte[getByteLength()];
    }

    public byte[] getValues() {
        return values;
    }
}
