/*
 * Groups four independent report lists, one each of zhdjReportInfo, qjhmReportInfo,
 * workDiaryReportInfo and peopleDiaryReportInfo, with one getter and one setter per list.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class ReportFromsInfo {

    /**
     * Each list is held by the reference passed to its setter and stays null until set, so callers
     * must check for null before iterating. Nothing keeps the four lists' lengths related.
     */
    private List<zhdjReportInfo> zhdjReport;

    private List<qjhmReportInfo> qjhmReport;

    private List<workDiaryReportInfo> workDiaryReport;

    private List<peopleDiaryReportInfo> peopleDiaryReport;


    public List<zhdjReportInfo> getZhdjReport() {
        return zhdjReport;
    }

    public void setZhdjReport(List<zhdjReportInfo> zhdjReport) {
        this.zhdjReport = zhdjReport;
    }

    public List<qjhmReportInfo> getQjhmReport() {
        return qjhmReport;
    }

    public void setQjhmReport(List<qjhmReportInfo> qjhmReport) {
        this.qjhmReport = qjhmReport;
    }

    public List<workDiaryReportInfo> getWorkDiaryReport() {
        return workDiaryReport;
    }

    public void setWorkDiaryReport(List<workDiaryReportInfo> workDiaryReport) {
        this.workDiaryReport = workDiaryReport;
    }

    public List<peopleDiaryReportInfo> getPeopleDiaryReport() {
        return peopleDiaryReport;
    }

    public void setPeopleDiaryReport(List<peopleDiaryReportInfo> peopleDiaryReport) {
        this.peopleDiaryReport = peopleDiaryReport;
    }
}
