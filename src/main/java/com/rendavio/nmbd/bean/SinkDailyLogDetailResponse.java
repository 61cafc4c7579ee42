/*
 * Extends BaseInfo with one SinkDailyLogDetailBean as rows, a single record rather than a list.
 */
package com.rendavio.nmbd.bean;

public class SinkDailyLogDetailResponse extends BaseInfo {
    private SinkDailyLogDetailBean rows;

    public SinkDailyLogDetailBean getRows() {
        return rows;
    }

    public void setRows(SinkDailyLogDetailBean rows) {
        this.rows = rows;
    }
}
