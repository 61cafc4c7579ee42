package com.rendavio.nmbd.bean;

/**
 * Folk diaries of one area in the report.
 */
public class peopleDiaryReportInfo {

    private String areaName;
    private String totalNum;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
