/*
 * The app's log helper: hands each message on to android.util.Log. The one-argument form logs under
 * the default tag. A null message is logged as the text "null", because Log itself refuses one.
 */
package com.rendavio.nmbd.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "nmbd";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
