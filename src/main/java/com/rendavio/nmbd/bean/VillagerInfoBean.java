/*
 * Holds one entry as eight String fields with plain getters and setters. The fields are an area
 * code and name, the householder, a status pair and three free-text situation fields.
 */
package com.rendavio.nmbd.bean;

public class VillagerInfoBean {

    /**
     * areaCode and areaName are kept apart, with no lookup or check from code to name.
     */
    private String areaCode;

    private String areaName;

    private String householder;

    /**
     * poorStatus and poorStatusStr are independent fields, so setting one never updates the other.
     * A caller that changes poorStatus must also set poorStatusStr to keep them consistent.
     */
    private String poorStatus;

    private String poorStatusStr;

    private String basicSituation;

    private String incomeSituation;

    private String supportSituation;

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

    public String getHouseholder() {
        return householder;
    }

    public void setHouseholder(String householder) {
        this.householder = householder;
    }

    public String getPoorStatus() {
        return poorStatus;
    }

    public void setPoorStatus(String poorStatus) {
        this.poorStatus = poorStatus;
    }

    public String getPoorStatusStr() {
        return poorStatusStr;
    }

    public void setPoorStatusStr(String poorStatusStr) {
        this.poorStatusStr = poorStatusStr;
    }

    public String getBasicSituation() {
        return basicSituation;
    }

    public void setBasicSituation(String basicSituation) {
        this.basicSituation = basicSituation;
    }

    public String getIncomeSituation() {
        return incomeSituation;
    }

    public void setIncomeSituation(String incomeSituation) {
        this.incomeSituation = incomeSituation;
    }

    public String getSupportSituation() {
        return supportSituation;
    }

    public void setSupportSituation(String supportSituation) {
        this.supportSituation = supportSituation;
    }
}
