/*
 * Holds one record as twenty-four independent String fields, each with a plain getter and setter
 * and no logic between them. ThreeStepResponse carries a list of these and ThreeStepDetailResponse
 * carries a single one, so the same shape serves both the list and the detail forms. Any field
 * never set stays null.
 */
package com.rendavio.nmbd.bean;

public class ThreeStep {

    /**
     * The fill fields (person, unit, date, content) are plain text. fillDate is not parsed, so
     * ordering or comparing dates needs the caller to parse it.
     */
    private String fillPerson;

    private String fillUnit;

    private String fillDate;

    private String filledContent;

    private String releaseDate;

    /**
     * category and categoryName are separate fields with no link kept between them, so updating
     * one leaves the other as it was.
     */
    private String categoryName;

    /**
     * alreadyCount and shouldCount are held as text, with no check that alreadyCount stays within
     * shouldCount. For example, alreadyCount "3" and shouldCount "5" must both be parsed before a
     * caller can compute the 2 still outstanding.
     */
    private String alreadyCount;

    private String shouldCount;

    private String id;

    private String description;

    /**
     * status and statusStr are independent, and so are publishStatus and publishStatusStr. Setting
     * status does not refresh statusStr, so a caller changing one must also set its partner.
     */
    private String status;

    private String module;

    private String title;

    /**
     * validEndTime is stored as given with no parsing, so any expiry check against it happens
     * outside this class.
     */
    private String validEndTime;

    private String createUserName;

    private String publishStatus;

    private String createUserId;

    private String statusStr;

    private String createTime;

    /**
     * fillCount and fillLevel are unrelated to alreadyCount and shouldCount here, and no setter
     * updates any other field.
     */
    private String fillCount;

    private String fillLevel;

    /**
     * htmlUrl is kept as an unchecked string.
     */
    private String htmlUrl;

    private String publishStatusStr;

    private String category;


    public String getFillPerson() {
        return fillPerson;
    }

    public void setFillPerson(String fillPerson) {
        this.fillPerson = fillPerson;
    }

    public String getFillUnit() {
        return fillUnit;
    }

    public void setFillUnit(String fillUnit) {
        this.fillUnit = fillUnit;
    }

    public String getFillDate() {
        return fillDate;
    }

    public void setFillDate(String fillDate) {
        this.fillDate = fillDate;
    }

    public String getFilledContent() {
        return filledContent;
    }

    public void setFilledContent(String filledContent) {
        this.filledContent = filledContent;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getAlreadyCount() {
        return alreadyCount;
    }

    public void setAlreadyCount(String alreadyCount) {
        this.alreadyCount = alreadyCount;
    }

    public String getShouldCount() {
        return shouldCount;
    }

    public void setShouldCount(String shouldCount) {
        this.shouldCount = shouldCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFillCount() {
        return fillCount;
    }

    public void setFillCount(String fillCount) {
        this.fillCount = fillCount;
    }

    public String getFillLevel() {
        return fillLevel;
    }

    public void setFillLevel(String fillLevel) {
        this.fillLevel = fillLevel;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getPublishStatusStr() {
        return publishStatusStr;
    }

    public void setPublishStatusStr(String publishStatusStr) {
        this.publishStatusStr = publishStatusStr;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
