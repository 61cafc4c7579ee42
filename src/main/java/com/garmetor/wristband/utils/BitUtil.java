package com.garmetor.wristband.utils;

/**
 * 按位标志操作
 */
public class BitUtil {

    public static int addFlag(int value, int flag) {
        return value | flag;
    }

    public static int removeFlag(int value, int flag) {
        return value & ~flag;
    }

    public static boolean isFlagSet(int value, int flag) {
        return (value & flag) == flag;
    }
}
