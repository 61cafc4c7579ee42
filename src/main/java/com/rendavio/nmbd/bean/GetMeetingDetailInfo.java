/*
 * Holds one notice's details: title, content, target unit, creator, level text, creation time text
 * and id, plus recipient data split into all, read and unread. Every field, counts included, is a
 * String, so no arithmetic or formatting happens here and nothing ties the read and unread counts
 * to the total.
 */
package com.rendavio.nmbd.bean;

/**
 * 通知管理详情
 */
public class GetMeetingDetailInfo {

    private String targetUnit;

    private String title;

    private String content;

    /**
     * Total recipient count as text; the read and unread counts below are stored separately and
     * are not checked against it.
     */
    private String recipientCount ;

    /**
     * All recipients as a single String rather than a list.
     */
    private String recipient;

    /**
     * Count of recipients who have read, kept next to the recipientHadRead field that lists them.
     */
    private String recipientHadReadCount;

    /**
     * Creation time already held as text, so this class does no date handling.
     */
    private String createTimeStr;

    private String recipientHadRead;

    /**
     * Count of recipients yet to read, kept next to the recipientWaitRead field that lists them.
     */
    private String recipientWaitReadCount;

    private String recipientWaitRead;

    private String createUserName;

    /**
     * Level held as display text rather than a code.
     */
    private String levelStr;

    private String id;

    public String getTargetUnit() {
        return targetUnit;
    }

    public void setTargetUnit(String targetUnit) {
        this.targetUnit = targetUnit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecipientCount() {
        return recipientCount;
    }

    public void setRecipientCount(String recipientCount) {
        this.recipientCount = recipientCount;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getRecipientHadReadCount() {
        return recipientHadReadCount;
    }

    public void setRecipientHadReadCount(String recipientHadReadCount) {
        this.recipientHadReadCount = recipientHadReadCount;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getRecipientHadRead() {
        return recipientHadRead;
    }

    public void setRecipientHadRead(String recipientHadRead) {
        this.recipientHadRead = recipientHadRead;
    }

    public String getRecipientWaitReadCount() {
        return recipientWaitReadCount;
    }

    public void setRecipientWaitReadCount(String recipientWaitReadCount) {
        this.recipientWaitReadCount = recipientWaitReadCount;
    }

    public String getRecipientWaitRead() {
        return recipientWaitRead;
    }

    public void setRecipientWaitRead(String recipientWaitRead) {
        this.recipientWaitRead = recipientWaitRead;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
