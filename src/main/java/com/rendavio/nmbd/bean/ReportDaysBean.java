package com.rendavio.nmbd.bean;

/**
 * For one report type, on how many days it was reported.
 */
public class ReportDaysBean {

    private String reportType;
    private String days;

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
