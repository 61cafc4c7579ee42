/*
 * Server response whose rows field holds a list of DYListInfo entries, on top of BaseInfo.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class DYList extends BaseInfo {

    private List<DYListInfo> rows;

    public List<DYListInfo> getRows() {
        return rows;
    }

    public void setRows(List<DYListInfo> rows) {
        this.rows = rows;
    }
}
