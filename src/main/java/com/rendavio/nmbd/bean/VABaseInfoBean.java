package com.rendavio.nmbd.bean;

/**
 * Basic information of a village archive.
 */
public class VABaseInfoBean {

    private String areaCode;
    private String areaName;
    private String situation;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getSituation() {
        return situation;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }
}
