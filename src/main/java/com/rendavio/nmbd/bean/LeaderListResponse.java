/*
 * Holds a list of LeaderListInfo entries as rows beside BaseInfo's fields; the list is stored by
 * reference.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * 领导活动列表
 */
public class LeaderListResponse extends BaseInfo {

    private List<LeaderListInfo> rows;

    public List<LeaderListInfo> getRows() {
        return rows;
    }

    public void setRows(List<LeaderListInfo> rows) {
        this.rows = rows;
    }
}
