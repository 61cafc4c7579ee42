// Stand-in for the NetEase NIM UIKit's NimUIKit: keeps its context and options; there are no NIM session screens, so opening a team session only logs.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.util.Log;

public class NimUIKit {

    private static Context sContext;
    private static UIKitOptions sOptions;

    private NimUIKit() {
    }

    public static void init(Context context, UIKitOptions options) {
        sContext = context.getApplicationContext();
        sOptions = options == null ? new UIKitOptions() : options;
    }

    public static void startTeamSession(Context context, String tid) {
        Log.i("NimUIKit", "team session " + tid + " has no screen in this stand-in");
    }
}
