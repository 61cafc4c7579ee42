// Stand-in for the NetEase NIM SDK's TeamService: queries about the user's teams.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamService {

    /** The teams the signed-in user belongs to. */
    InvocationFuture<List<Team>> queryTeamList();
}
