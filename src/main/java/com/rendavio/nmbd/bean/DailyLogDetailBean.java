/*
 * Holds one daily log entry: where and when it was recorded, attendance counts and absence reason,
 * read state, media URLs, and who recorded it. It also carries the readers and two item lists of
 * different types. Every value is kept as a String or a List and returned exactly as stored, with
 * no parsing or checks. One field has two names: getDay and setDay read and write the same
 * participant field as getParticipant and setParticipant.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class DailyLogDetailBean {

    private String id;
    private String areaName;
    private String village;
    private String releaseDate;
    private String cadreTotal;
    private String cadrePresent;
    private String cadreAbsentReason;
    private String readStatus;
    private String readStatusStr;
    private String imageUrl;
    private String videoUrl;
    private String recorder;
    private String createTimeStr;
    private String weather;
    private String guidance;
    /**
     * Shared storage for both the participant and the day accessors.
     */
    private String participant;
    private String createUserId;
    /**
     * Users tied to the read status, kept apart from readStatus and its display string
     * readStatusStr.
     */
    private List<readUserListInfo> readUserList;
    private List<DailyLogItemResponse> itemList;
    /**
     * A second item list, held apart from itemList because its entries are
     * SinkDailyLogItemResponse rather than DailyLogItemResponse.
     */
    private List<SinkDailyLogItemResponse> itemList2;
    /**
     * Held apart from village; each has its own getter and setter.
     */
    private String villageName;

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getParticipant() {
        return participant;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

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

    public String getRecorder() {
        return recorder;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public List<DailyLogItemResponse> getItemList() {
        return itemList;
    }

    public void setItemList(List<DailyLogItemResponse> itemList) {
        this.itemList = itemList;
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

    /**
     * Returns participant, so it gives whatever setParticipant or setDay stored last.
     */
    public String getDay() {
        return participant;
    }

    /**
     * Writes participant; for example, setParticipant("A") followed by setDay("B") leaves both
     * getParticipant and getDay returning "B".
     */
    public void setDay(String day) {
        this.participant = day;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public List<SinkDailyLogItemResponse> getItemList2() {
        return itemList2;
    }

    /**
     * Stores the list in itemList2, despite the parameter name; itemList is not touched.
     */
    public void setItemList2(List<SinkDailyLogItemResponse> itemList) {
        this.itemList2 = itemList;
    }
}
