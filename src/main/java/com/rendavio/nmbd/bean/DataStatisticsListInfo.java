package com.rendavio.nmbd.bean;

/**
 * One statistics form in the list; the valid dates are "yyyy-M-d" text.
 */
public class DataStatisticsListInfo {

    private String id;
    private String title;
    private String validStartTime;
    private String validEndTime;
    private String unit;
    private String countStatusStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCountStatusStr() {
        return countStatusStr;
    }

    public void setCountStatusStr(String countStatusStr) {
        this.countStatusStr = countStatusStr;
    }
}
