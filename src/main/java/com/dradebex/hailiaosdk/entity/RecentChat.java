/*
 * Row bean for one entry in a recent-chat list, stored in the table named RecentChat. Each object
 * pairs the logged-in admin with a chat partner and holds the latest content, its time, its type
 * and an unread counter. The message type is kept as its string form so the column is plain text,
 * and it is turned back into a MsgType on each read.
 */
package com.dradebex.hailiaosdk.entity;

import com.dradebex.hailiaosdk.constant.MsgType;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 最近聊天列表项，显示与chatTo的最近聊天内容。
 */
@Table(name = "RecentChat")
public class RecentChat implements Serializable {

    @Id
    private long id; //唯一id

    private String admin; //做为分组查看用，登录名

    private String chatTo; //最近聊天对象

    private String lastContent; //最近聊天内容

    private String msgType; //消息类型，最近聊天内容类型

    private String lastUpdateTime; //最近一条消息时间

    private int unReadCount; //未读消息数量

    private String name; //聊天对象的名称

    private String script; //聊天内容提示语

    public String getAdmin() {
        return admin;
    }

    public String getChatTo() {
        return chatTo;
    }

    public long getId() {
        return id;
    }

    public String getLastContent() {
        return lastContent;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Converts the stored text with MsgType.getFromString on every call; before any type has been
     * set, that lookup receives null.
     */
    public MsgType getMsgType() {
        return MsgType.getFromString(this.msgType);
    }

    public String getName() {
        return name;
    }

    public String getScript() {
        return script;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public void setChatTo(String chatTo) {
        this.chatTo = chatTo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Stores msgType.toString(); a null argument throws NullPointerException, so a type must
     * always be given.
     */
    public void setMsgType(MsgType msgType) {
        this.msgType = msgType.toString();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
