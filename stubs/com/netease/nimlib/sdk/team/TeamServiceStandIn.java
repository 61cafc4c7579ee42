// Stand-in implementation of the NetEase NIM SDK's TeamService: holds the teams of the seed file's "nimTeams"
// (/backend/seed.json: id, name, icon, member accids) and answers the signed-in account's teams; no NIM server.
package com.netease.nimlib.sdk.team;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Callbacks are answered on the main thread, as the SDK does. */
public class TeamServiceStandIn implements TeamService {

    private final List<SeedTeam> teams = new ArrayList<>();

    public TeamServiceStandIn() {
        InputStream in = TeamServiceStandIn.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            return;
        }
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        if (seed.has("nimTeams")) {
            for (JsonElement e : seed.getAsJsonArray("nimTeams")) {
                JsonObject o = e.getAsJsonObject();
                List<String> accids = new ArrayList<>();
                for (JsonElement a : o.getAsJsonArray("accids")) {
                    accids.add(a.getAsString());
                }
                teams.add(new SeedTeam(o.get("id").getAsString(), o.get("name").getAsString(),
                        o.has("icon") ? o.get("icon").getAsString() : "", accids));
            }
        }
    }

    @Override
    public InvocationFuture<List<Team>> queryTeamList() {
        LoginInfo info = NIMClient.getLoginInfo();
        final List<Team> result = new ArrayList<>();
        for (SeedTeam team : teams) {
            if (info != null && team.accids.contains(info.getAccount())) {
                result.add(team);
            }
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

    private static class SeedTeam implements Team {
        private final String id;
        private final String name;
        private final String icon;
        private final List<String> accids;

        SeedTeam(String id, String name, String icon, List<String> accids) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.accids = accids;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getIcon() {
            return icon;
        }

        @Override
        public int getMemberCount() {
            return accids.size();
        }
    }
}
