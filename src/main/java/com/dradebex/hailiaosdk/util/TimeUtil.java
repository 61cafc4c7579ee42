package com.dradebex.hailiaosdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间文本：位置上报使用的时间戳，只含数字，可直接作为十六进制（BCD）写入报文
 */
public class TimeUtil {

    /**
     * 当前时间 "yyMMddHHmmss"
     */
    public static String getTime() {
        return format("yyMMddHHmmss");
    }

    /**
     * 当前时间 "yyMMddHHmmss"
     */
    public static String getCurrentTime() {
        return format("yyMMddHHmmss");
    }

    /**
     * 15 digits, "yyMMddHHmmssSSS", used as a location id.
     */
    public static String getTimeId() {
        return format("yyMMddHHmmssSSS");
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
