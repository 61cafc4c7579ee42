package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * The day's safety report count of an area: the teams that reported and those that did not.
 */
public class ReportSafetyCountBean {

    private String date;
    private String areaName;
    private List<ReportSafetyCountInfo> reportTeams;
    private List<ReportSafetyCountInfo> unReportTeams;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<ReportSafetyCountInfo> getReportTeams() {
        return reportTeams;
    }

    public void setReportTeams(List<ReportSafetyCountInfo> reportTeams) {
        this.reportTeams = reportTeams;
    }

    public List<ReportSafetyCountInfo> getUnReportTeams() {
        return unReportTeams;
    }

    public void setUnReportTeams(List<ReportSafetyCountInfo> unReportTeams) {
        this.unReportTeams = unReportTeams;
    }
}
