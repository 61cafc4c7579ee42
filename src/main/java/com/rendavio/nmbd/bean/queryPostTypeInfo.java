package com.rendavio.nmbd.bean;

/**
 * One report type.
 */
public class queryPostTypeInfo {

    private String reportTypeStr;

    public String getReportTypeStr() {
        return reportTypeStr;
    }

    public void setReportTypeStr(String reportTypeStr) {
        this.reportTypeStr = reportTypeStr;
    }
}
