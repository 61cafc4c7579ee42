package com.rendavio.nmbd.bean;

/**
 * One comment on a help request: its author's name, time and text.
 */
public class HelpCommentInfo {

    private String userName;
    private String createTime;
    private String content;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
