/*
 * Row bean for a single chat message between the logged-in admin and chatTo, holding content,
 * times, status and direction, plus the position and motion readings recorded with it. Three
 * enum-valued fields, msgType, dataStatusType and ioType, are held as strings so they persist as
 * text. Their setters call toString, and their getters convert back through each enum's
 * getFromString. The numeric location fields default to 0 when never set, which cannot be told
 * apart from a real zero reading.
 */
package com.dradebex.hailiaosdk.entity;

import com.dradebex.hailiaosdk.constant.DataStatusType;
import com.dradebex.hailiaosdk.constant.IOType;
import com.dradebex.hailiaosdk.constant.MsgType;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;

/**
 * 聊天详情，存储每一条与chatTo聊天的内容。
 */
public class UserMessage implements Serializable {
    /**
     * Database row key, separate from msgId; a new object holds 0 until it is set.
     */
    @Id
    private long id; //唯一id

    private String admin; //做为分组查看用，登录名

    private String chatTo; //聊天对象

    private String content; //聊天内容

    private String msgType; //消息类型

    private String sendTime; //消息发出时间

    private String createdTime; //消息创建时间

    private String dataStatusType; //消息状态

    private String countryCode; //国别代码

    private float direction; //发送消息时的朝向

    private double longitude; //发送消息时的经度

    private double latitude; //发送消息时的纬度

    private double altitude; //消息发送时的海拔高度

    private float speed; //发送消息时的移动速度

    private String sendLocation; //发送消息时的地理位置

    private String ioType; //消息方向：收到或发出

    /**
     * A plain int, independent of the long row id; nothing in this class checks that it is unique.
     */
    private int msgId; //用来表示不同的消息

    public String getAdmin() {
        return admin;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getChatTo() {
        return chatTo;
    }

    public String getContent() {
        return content;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    /**
     * Re-parsed from the stored text on each call; before setDataStatusType has run, the lookup
     * receives null.
     */
    public DataStatusType getDataStatusType() {
        return DataStatusType.getFromString(this.dataStatusType);
    }

    public float getDirection() {
        return direction;
    }

    public long getId() {
        return id;
    }

    /**
     * Converted from the saved string on every call, in the same way as the message type and data
     * status.
     */
    public IOType getIoType() {
        return IOType.getFromString(this.ioType);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMsgId() {
        return msgId;
    }

    public MsgType getMsgType() {
        return MsgType.getFromString(this.msgType);
    }

    public String getSendLocation() {
        return sendLocation;
    }

    public String getSendTime() {
        return sendTime;
    }

    public float getSpeed() {
        return speed;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setChatTo(String chatTo) {
        this.chatTo = chatTo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Each enum setter stores the constant's toString(); passing null throws NullPointerException,
     * so callers must supply a value.
     */
    public void setDataStatusType(DataStatusType dataStatusType) {
        this.dataStatusType = dataStatusType.toString();
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Stored as text like the other enum fields, and read back through IOType.getFromString.
     */
    public void setIoType(IOType ioType) {
        this.ioType = ioType.toString();
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType.toString();
    }

    public void setSendLocation(String sendLocation) {
        this.sendLocation = sendLocation;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
