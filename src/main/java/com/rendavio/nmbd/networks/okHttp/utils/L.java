/*
 * Error logger for the OkHttp layer that writes under the tag "OkHttp" only while debug is true;
 * debug starts false.
 */
package com.rendavio.nmbd.networks.okHttp.utils;

import android.util.Log;

public class L
{
    private static boolean debug = false;

    public static void e(String msg)
    {
        if (debug)
        {
            Log.e("OkHttp", msg);
        }
    }
}
