/*
 * Server response whose rows field holds a list of DataStatisticsDetailBean entries, on top of
 * BaseInfo; the list is null until it is set.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class DataStatisticsDetailResponse extends BaseInfo {

    private List<DataStatisticsDetailBean> rows;

    public List<DataStatisticsDetailBean> getRows() {
        return rows;
    }

    public void setRows(List<DataStatisticsDetailBean> rows) {
        this.rows = rows;
    }
}
