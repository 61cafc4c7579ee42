package com.rendavio.nmbd.bean;

/**
 * One entry of the active-user ranking (TOP10): who, where, and the count ranked by.
 */
public class DataTopUserBean {

    private String name;
    private String areaName;
    private String totalNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
