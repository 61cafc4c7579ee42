/*
 * Extends BaseInfo with a rows list of ReportSafetyListInfo, which is null rather than empty until
 * setRows runs.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class ReportSafetyResponse extends BaseInfo {
    private List<ReportSafetyListInfo> rows;


    public List<ReportSafetyListInfo> getRows() {
        return rows;
    }

    public void setRows(List<ReportSafetyListInfo> rows) {
        this.rows = rows;
    }
}
