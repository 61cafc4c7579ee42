/*
 * Holds one chat message: its direction, type, status, recipient, text, timestamps and the
 * sender's position, altitude, speed and heading. fromHlSdkMsg copies an SDK UserMessage into this
 * shape, turning the SDK's typed fields into strings. The full constructor and the setters let
 * other code build or change a message directly. Position is kept as doubles, and speed and
 * direction as floats.
 */
package com.rendavio.nmbd.dradebex.bean;

import com.dradebex.hailiaosdk.entity.UserMessage;

public class HLMsg {
    /**
     * A boxed database-style id that can be null, kept apart from msgId.
     */
    private Long id;
    /**
     * fromHlSdkMsg does not set this field, so messages built that way keep msgId at 0.
     */
    private int msgId;
    private String ioType;                      // Received or sent
    /**
     * msgType and dataStatusType hold the toString form of the SDK values. Any comparison must
     * therefore use those exact strings.
     */
    private String msgType;
    private String dataStatusType;
    private String chatTo;                      // Recipient
    private String countryCode;
    private String content;
    private String createdTime;                 // The time the message was created
    private String sendTime;                    // The time the message was sent
    private String admin;
    private String sendLocation;                // The sending position
    private double latitude;
    private double longitude;
    private double altitude;
    private float speed;
    private float direction;

    /**
     * The arguments map one to one onto fields in declaration order. Take care with the three
     * adjacent doubles (latitude, longitude, altitude) and the two floats (speed, direction),
     * because a swap would still compile.
     */
    public HLMsg(Long id, int msgId, String ioType, String msgType, String dataStatusType, String chatTo,
                 String countryCode, String content, String createdTime, String sendTime, String admin,
                 String sendLocation, double latitude, double longitude, double altitude, float speed, float direction) {
        this.id = id;
        this.msgId = msgId;
        this.ioType = ioType;
        this.msgType = msgType;
        this.dataStatusType = dataStatusType;
        this.chatTo = chatTo;
        this.countryCode = countryCode;
        this.content = content;
        this.createdTime = createdTime;
        this.sendTime = sendTime;
        this.admin = admin;
        this.sendLocation = sendLocation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.direction = direction;
    }

    public HLMsg() {
    }

    /**
     * Builds the message from the empty constructor and copies each field across. Every field
     * other than msgId ends up taken from the SDK message.
     */
    public static HLMsg fromHlSdkMsg(UserMessage userMessage) {
        HLMsg mHLMsg = new HLMsg();
        mHLMsg.id = userMessage.getId();
        // The toString calls throw a NullPointerException if the SDK returns null for the io type,
        // message type or status type. The other fields are copied as-is, so nulls pass through.
        mHLMsg.ioType = userMessage.getIoType().toString();
        mHLMsg.msgType = userMessage.getMsgType().toString();
        mHLMsg.dataStatusType = userMessage.getDataStatusType().toString();
        mHLMsg.chatTo = userMessage.getChatTo();
        mHLMsg.countryCode = userMessage.getCountryCode();
        mHLMsg.content = userMessage.getContent();
        mHLMsg.createdTime = userMessage.getCreatedTime();
        mHLMsg.sendTime = userMessage.getSendTime();
        mHLMsg.admin = userMessage.getAdmin();
        mHLMsg.sendLocation = userMessage.getSendLocation();
        // The coordinates, altitude, speed and direction are copied without any unit conversion,
        // so they keep whatever units the SDK uses.
        mHLMsg.latitude = userMessage.getLatitude();
        mHLMsg.longitude = userMessage.getLongitude();
        mHLMsg.altitude = userMessage.getAltitude();
        mHLMsg.speed = userMessage.getSpeed();
        mHLMsg.direction = userMessage.getDirection();
        return mHLMsg;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMsgId() {
        return this.msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getIoType() {
        return this.ioType;
    }

    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getDataStatusType() {
        return this.dataStatusType;
    }

    public void setDataStatusType(String dataStatusType) {
        this.dataStatusType = dataStatusType;
    }

    public String getChatTo() {
        return this.chatTo;
    }

    public void setChatTo(String chatTo) {
        this.chatTo = chatTo;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getAdmin() {
        return this.admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getSendLocation() {
        return this.sendLocation;
    }

    public void setSendLocation(String sendLocation) {
        this.sendLocation = sendLocation;
    }

    /**
     * Reads 0.0 for a message made with the empty constructor whose position was never set.
     */
    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getDirection() {
        return this.direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }
}
