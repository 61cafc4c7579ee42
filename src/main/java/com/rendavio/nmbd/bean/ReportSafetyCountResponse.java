/*
 * Extends BaseInfo with a single ReportSafetyCountBean in rows rather than a list.
 */
package com.rendavio.nmbd.bean;

public class ReportSafetyCountResponse extends BaseInfo {
    private ReportSafetyCountBean rows;

    public ReportSafetyCountBean getRows() {
        return rows;
    }

    public void setRows(ReportSafetyCountBean rows) {
        this.rows = rows;
    }
}
