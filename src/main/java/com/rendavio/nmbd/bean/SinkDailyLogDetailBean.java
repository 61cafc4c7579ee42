/*
 * Holds one detail record as text fields plus two lists: SinkDailyLogItemResponse entries in
 * itemList and readUserListInfo entries in readUserList. Every value has a plain getter and
 * setter, except that the recorder field is reachable under two property names, recorder and
 * createUserName. Nothing is parsed, validated or derived here, so counts, dates and status pairs
 * come out exactly as they were set.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class SinkDailyLogDetailBean {

    private String id;

    private String areaName;

    private String village;

    private String releaseDate;

    /**
     * cadreTotal and cadrePresent are stored as strings, with no check that the present count fits
     * within the total. A caller comparing them must parse both, and a null or non-numeric value
     * passes through unchanged.
     */
    private String cadreTotal;

    private String cadrePresent;

    private String cadreAbsentReason;

    private String weather;

    private String recorder;

    /**
     * readStatus and readStatusStr are separate fields, and setting one does not update the other.
     * A caller that changes readStatus must also set readStatusStr if both are read later.
     */
    private String readStatus;

    private String readStatusStr;

    /**
     * imageUrl and videoUrl are stored exactly as given, with no format check.
     */
    private String imageUrl;

    private String videoUrl;

    private String createTimeStr;

    private String guidance;

    private String day;

    private String othertask;

    private String createUserId;

    /**
     * Both lists are stored by reference, not copied, and stay null until set, so iterate only
     * after a null check.
     */
    private List<SinkDailyLogItemResponse> itemList;

    private List<readUserListInfo> readUserList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getCadreTotal() {
        return cadreTotal;
    }

    public void setCadreTotal(String cadreTotal) {
        this.cadreTotal = cadreTotal;
    }

    public String getCadrePresent() {
        return cadrePresent;
    }

    public void setCadrePresent(String cadrePresent) {
        this.cadrePresent = cadrePresent;
    }

    public String getCadreAbsentReason() {
        return cadreAbsentReason;
    }

    public void setCadreAbsentReason(String cadreAbsentReason) {
        this.cadreAbsentReason = cadreAbsentReason;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getReadStatusStr() {
        return readStatusStr;
    }

    public void setReadStatusStr(String readStatusStr) {
        this.readStatusStr = readStatusStr;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<readUserListInfo> getReadUserList() {
        return readUserList;
    }

    public void setReadUserList(List<readUserListInfo> readUserList) {
        this.readUserList = readUserList;
    }

    /**
     * Reads the recorder field, so getCreateUserName and getRecorder always return the same value.
     */
    public String getCreateUserName() {
        return recorder;
    }

    /**
     * Also writes recorder, so a later setRecorder call overwrites a name set here, and the
     * reverse. Whichever setter runs last wins.
     */
    public void setCreateUserName(String createUserName) {
        this.recorder = createUserName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public List<SinkDailyLogItemResponse> getItemList() {
        return itemList;
    }

    public void setItemList(List<SinkDailyLogItemResponse> itemList) {
        this.itemList = itemList;
    }

    public String getRecorder() {
        return recorder;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getGuidance() {
        return guidance;
    }

    public void setGuidance(String guidance) {
        this.guidance = guidance;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getOthertask() {
        return othertask;
    }

    public void setOthertask(String othertask) {
        this.othertask = othertask;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }
}
