/*
 * Logging placeholders: every method has an empty body, so calls record nothing.
 */
package com.dradebex.hailiaosdk.util;

/**
 * 日志存根
 * 只是占位用，调用无效
 */

public class LogStub {

    public static void logInfo(String msg) {
    }
    public static void logPair(String key, String value) {
    }
    public static void logError(String msg) {
    }

}
