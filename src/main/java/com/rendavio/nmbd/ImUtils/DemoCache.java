package com.rendavio.nmbd.ImUtils;

import android.content.Context;

/**
 * 云信全局缓存：应用上下文
 */
public class DemoCache {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }
}
