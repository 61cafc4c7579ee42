/*
 * Holds eight string values keyed by man, woman, old, middle and young. Each value is read and
 * written through its own getter and setter, and nothing is computed between them.
 */
package com.rendavio.nmbd.bean;

public class MapReportInfo {
    /**
     * The five plain values are stored as text, so any arithmetic or comparison needs the caller
     * to parse them. Any value never set stays null.
     */
    private String manNum;
    private String middleNum;
    private String oldNum;
    private String womanNum;
    private String youngNum;

    /**
     * Only the old, young and middle groups have Str variants, and these are independent fields.
     * Setting oldNum leaves oldNumStr unchanged, so a caller must set both to keep them in step.
     */
    private String oldNumStr;
    private String youngNumStr;
    private String middleNumStr;

    public String getOldNumStr() {
        return oldNumStr;
    }

    public void setOldNumStr(String oldNumStr) {
        this.oldNumStr = oldNumStr;
    }

    public String getYoungNumStr() {
        return youngNumStr;
    }

    public void setYoungNumStr(String youngNumStr) {
        this.youngNumStr = youngNumStr;
    }

    public String getMiddleNumStr() {
        return middleNumStr;
    }

    public void setMiddleNumStr(String middleNumStr) {
        this.middleNumStr = middleNumStr;
    }

    public String getWomanNum() {
        return womanNum;
    }

    public void setWomanNum(String womanNum) {
        this.womanNum = womanNum;
    }

    public String getYoungNum() {
        return youngNum;
    }

    public void setYoungNum(String youngNum) {
        this.youngNum = youngNum;
    }

    public String getMiddleNum() {
        return middleNum;
    }

    public void setMiddleNum(String middleNum) {
        this.middleNum = middleNum;
    }

    public String getManNum() {
        return manNum;
    }

    public void setManNum(String manNum) {
        this.manNum = manNum;
    }

    public String getOldNum() {
        return oldNum;
    }

    public void setOldNum(String oldNum) {
        this.oldNum = oldNum;
    }
}
