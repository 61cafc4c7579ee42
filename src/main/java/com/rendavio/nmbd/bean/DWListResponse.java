/*
 * Server response whose rows field holds a list of DWListInfo entries, on top of BaseInfo.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class DWListResponse extends BaseInfo {

    private List<DWListInfo> rows;

    public List<DWListInfo> getRows() {
        return rows;
    }

    public void setRows(List<DWListInfo> rows) {
        this.rows = rows;
    }
}
