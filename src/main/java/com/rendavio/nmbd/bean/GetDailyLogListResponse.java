/*
 * Wraps a list of GetDailyLogListInfo entries as rows, extending BaseInfo; rows stays null until
 * setRows is called.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * 民情日志列表
 */
public class GetDailyLogListResponse extends BaseInfo {

    private List<GetDailyLogListInfo> rows;

    public List<GetDailyLogListInfo> getRows() {
        return rows;
    }

    public void setRows(List<GetDailyLogListInfo> rows) {
        this.rows = rows;
    }
}
