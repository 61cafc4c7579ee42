package com.rendavio.nmbd.bean;

/**
 * One safety report of a team.
 */
public class ReportSafetyCountInfo extends ReportSafetyCountList {

    private String teamName;
    private String reportUserName;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }
}
