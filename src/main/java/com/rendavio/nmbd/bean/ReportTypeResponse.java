/*
 * Extends BaseInfo with one ReportTypeInfo as rows, which holds both of its lists.
 */
package com.rendavio.nmbd.bean;

public class ReportTypeResponse extends BaseInfo {
    private ReportTypeInfo rows;

    public ReportTypeInfo getRows() {
        return rows;
    }

    public void setRows(ReportTypeInfo rows) {
        this.rows = rows;
    }
}
