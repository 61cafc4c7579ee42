/*
 * Extends BaseInfo with a single rows value held as one String, not a list.
 */
package com.rendavio.nmbd.bean;

public class unReportTeamsInfo extends BaseInfo{
    private String rows;
    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
