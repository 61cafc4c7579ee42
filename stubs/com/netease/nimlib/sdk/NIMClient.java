// Stand-in for the NetEase NIM SDK's NIMClient: keeps the sign-in info and options it is started with (or the
// last AuthService sign-in) and hands out the stand-in services; no NIM server is reached.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceStandIn;

public class NIMClient {

    private static LoginInfo sLoginInfo;
    private static SDKOptions sOptions;
    private static boolean sNotificationEnabled;
    private static final TeamService TEAM_SERVICE = new TeamServiceStandIn();
    /** Keeps the sign-in and answers it (main thread, as the SDK does). */
    private static final AuthService AUTH_SERVICE = new AuthService() {
        @Override
        public InvocationFuture<LoginInfo> login(final LoginInfo info) {
            sLoginInfo = info;
            return new InvocationFuture<LoginInfo>() {
                @Override
                public void setCallback(final RequestCallback<LoginInfo> callback) {
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(info);
                            }
                        });
                    }
                }
            };
        }
    };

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
        if (clazz == AuthService.class) {
            return (T) AUTH_SERVICE;
        }
        throw new IllegalArgumentException("no stand-in for " + clazz.getName());
    }

    /** The sign-in held (stand-in only: the team list answers for its account); null when nobody is signed in. */
    public static LoginInfo getLoginInfo() {
        return sLoginInfo;
    }

    public static void toggleNotification(boolean on) {
        sNotificationEnabled = on;
    }
}
