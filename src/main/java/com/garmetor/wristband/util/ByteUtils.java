package com.garmetor.wristband.util;

/**
 * 字节数组读取
 */
public class ByteUtils {

    /**
     * 读取 len 个字节（最多 4 个）组成的无符号数
     *
     * @param bigEndian true 高位在前
     */
    public static int readUnsigned(byte[] data, int offset, int len, boolean bigEndian) {
        int value = 0;
        for (int i = 0; i < len; i++) {
            int b = data[offset + i] & 0xFF;
            if (bigEndian) {
                value = (value << 8) | b;
            } else {
                value |= b << (8 * i);
            }
        }
        return value;
    }

    /**
     * 整个数组作为一个无符号数读取
     */
    public static int readUnsigned(byte[] data, boolean bigEndian) {
        return readUnsigned(data, 0, data.length, bigEndian);
    }
}
