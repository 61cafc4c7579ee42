// Stand-in implementation of the NetEase NIM SDK's TeamService: answers from its own in-memory team store, which starts empty (no NIM server here).
package com.netease.nimlib.sdk.team;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/** Callbacks are answered on the main thread, as the SDK does. */
public class TeamServiceStandIn implements TeamService {

    private final List<Team> teams = new ArrayList<>();

    @Override
    public InvocationFuture<List<Team>> queryTeamList() {
        final List<Team> result;
        synchronized (teams) {
            result = new ArrayList<>(teams);
        }
        return new InvocationFuture<List<Team>>() {
            @Override
            public void setCallback(final RequestCallback<List<Team>> callback) {
                if (callback == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        };
    }
}
