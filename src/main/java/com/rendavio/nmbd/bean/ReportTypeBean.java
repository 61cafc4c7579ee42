package com.rendavio.nmbd.bean;

/**
 * One report of the user: its date ("yyyy-MM-dd") and type ("1".."7").
 */
public class ReportTypeBean {

    private String reportDate;
    private String reportType;

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
