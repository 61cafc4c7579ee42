/*
 * Pairs a list of ReportTypeBean with a list of ReportDaysBean. The two are set separately, and
 * nothing ties their lengths or order together.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class ReportTypeInfo {

    private List<ReportTypeBean> postList;

    private List<ReportDaysBean> daysList;

    public List<ReportTypeBean> getPostList() {
        return postList;
    }

    public void setPostList(List<ReportTypeBean> postList) {
        this.postList = postList;
    }

    public List<ReportDaysBean> getDaysList() {
        return daysList;
    }

    public void setDaysList(List<ReportDaysBean> daysList) {
        this.daysList = daysList;
    }
}
