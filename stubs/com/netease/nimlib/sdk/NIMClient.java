// Stand-in for the NetEase NIM SDK's NIMClient: keeps the sign-in info and options it is started with and hands out the stand-in services; no NIM server is reached.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceStandIn;

public class NIMClient {

    private static LoginInfo sLoginInfo;
    private static SDKOptions sOptions;
    private static boolean sNotificationEnabled;
    private static final TeamService TEAM_SERVICE = new TeamServiceStandIn();

    private NIMClient() {
    }

    /** loginInfo may be null: then nobody is signed in. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        sLoginInfo = loginInfo;
        sOptions = options == null ? new SDKOptions() : options;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == TeamService.class) {
            return (T) TEAM_SERVICE;
        }
        throw new IllegalArgumentException("no stand-in for " + clazz.getName());
    }

    public static void toggleNotification(boolean on) {
        sNotificationEnabled = on;
    }
}
