/*
 * Plain bean persisted through afinal's annotations: one row pairs a receiving admin with the
 * hex-string forms of a message id and its send time, with no logic beyond getters and setters.
 */
package com.dradebex.hailiaosdk.entity;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;

/**
 * 收到的最新消息Id，用来区分消息是否已经接收过。
 */
public class CacheRecentMsgId implements Serializable {

    @Id
    private long id; //数据库主键ID

    private String msgIdHex;//消息的Id，转成的HexString

    private String sendTimeHex;//消息的发送时间，转成的HexString

    private String admin;//消息接收人

    public String getAdmin() {
        return admin;
    }

    public long getId() {
        return id;
    }

    public String getMsgIdHex() {
        return msgIdHex;
    }

    public String getSendTimeHex() {
        return sendTimeHex;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsgIdHex(String msgIdHex) {
        this.msgIdHex = msgIdHex;
    }

    public void setSendTimeHex(String sendTimeHex) {
        this.sendTimeHex = sendTimeHex;
    }
}
