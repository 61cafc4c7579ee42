package com.dradebex.hailiaosdk.util;

import java.util.Calendar;

/**
 * Formats one $BDDBG debug line from the terminal for H3LOG.txt: the receive time, then the
 * text.
 */
public class DebugFormatter {

    public static String format(String text) {
        return CommonUtils2.formatDate(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss") + " " + text;
    }
}
