/*
 * Groups a list of ExamoledInfo entries with a correct-rate value kept as a String, so no numeric
 * parsing or range check happens here.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * 考试题
 */
public class ExamoledBean {
    private String correctRate;

    private List<ExamoledInfo> list;

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public List<ExamoledInfo> getList() {
        return list;
    }

    public void setList(List<ExamoledInfo> list) {
        this.list = list;
    }
}
