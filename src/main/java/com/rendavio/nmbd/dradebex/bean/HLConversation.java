/*
 * A plain data holder for one conversation: an id, the user's own account, the peer, the latest
 * message text and its date. It has a full constructor, an empty constructor and getters and
 * setters. The id is a boxed Long, so it stays null until assigned. The date is kept as a string,
 * and no format is enforced here.
 */
package com.rendavio.nmbd.dradebex.bean;

public class HLConversation {
    private Long id;
    private String account;// self
    private String fromUser;// peer
    private String latestMsg;
    private String date;

    public HLConversation(Long id, String account, String fromUser, String latestMsg, String date) {
        this.id = id;
        this.account = account;
        this.fromUser = fromUser;
        this.latestMsg = latestMsg;
        this.date = date;
    }

    public HLConversation() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFromUser() {
        return this.fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getLatestMsg() {
        return this.latestMsg;
    }

    public void setLatestMsg(String latestMsg) {
        this.latestMsg = latestMsg;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
