/*
 * Extends BaseInfo with a single MapReportInfo held in rows, which stays null until setRows is
 * called.
 */
package com.rendavio.nmbd.bean;

public class MapReportResponse extends BaseInfo {
    private MapReportInfo rows;

    public MapReportInfo getRows() {
        return rows;
    }

    public void setRows(MapReportInfo rows) {
        this.rows = rows;
    }
}
