package com.rendavio.nmbd.bean;

/**
 * One meeting notice in the list; levelStr is "一般"/"重要"..., readStatusStr "未读"/"已读".
 */
public class MeetingNoticeInfo {

    private String id;
    private String title;
    private String createUserName;
    private String createTimeStr;
    private String levelStr;
    private String readStatusStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    public String getReadStatusStr() {
        return readStatusStr;
    }

    public void setReadStatusStr(String readStatusStr) {
        this.readStatusStr = readStatusStr;
    }
}
