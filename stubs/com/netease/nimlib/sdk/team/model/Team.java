// Stand-in for the NetEase NIM SDK's Team: a chat group as the team list shows it.
package com.netease.nimlib.sdk.team.model;

public interface Team {

    String getId();

    String getName();

    String getIcon();

    int getMemberCount();
}
