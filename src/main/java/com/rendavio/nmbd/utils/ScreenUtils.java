/*
 * Converts dip values to pixels with the density of the given context's display.
 */
package com.rendavio.nmbd.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * Rounds to the nearest pixel, e.g. 60 dip at density 1.5 gives 90.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
