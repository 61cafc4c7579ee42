package com.rendavio.nmbd.bean;

/**
 * Work logs of one area in the report.
 */
public class workDiaryReportInfo {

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
