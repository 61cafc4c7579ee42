/*
 * Holds DataStatisticsListInfo entries as rows beside BaseInfo's fields; the given list is stored
 * by reference.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class GetDataStatisticsResponse extends BaseInfo {

    private List<DataStatisticsListInfo> rows;

    public List<DataStatisticsListInfo> getRows() {
        return rows;
    }

    public void setRows(List<DataStatisticsListInfo> rows) {
        this.rows = rows;
    }
}
