/*
 * Server response whose rows field holds a single DailyLogDetailBean, on top of BaseInfo.
 */
package com.rendavio.nmbd.bean;

public class DailyLogDetailResponse extends BaseInfo {

    private DailyLogDetailBean rows;

    public DailyLogDetailBean getRows() {
        return rows;
    }

    public void setRows(DailyLogDetailBean rows) {
        this.rows = rows;
    }
}
