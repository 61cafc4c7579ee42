package com.dradebex.hailiaosdk.util;

import android.util.Log;

/**
 * 错误日志
 */
public class LogUtil {

    public static void logError(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
