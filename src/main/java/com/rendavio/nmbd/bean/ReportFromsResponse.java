/*
 * Extends BaseInfo with one ReportFromsInfo as rows, which bundles all four report lists.
 */
package com.rendavio.nmbd.bean;

public class ReportFromsResponse extends BaseInfo {
    private ReportFromsInfo rows;

    public ReportFromsInfo getRows() {
        return rows;
    }

    public void setRows(ReportFromsInfo rows) {
        this.rows = rows;
    }
}
