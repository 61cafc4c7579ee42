/*
 * Extends BaseInfo with a rows list of QueryAuthListInfo. A list that was never set reads back as
 * null, not empty.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class QueryAuthListResponse extends BaseInfo {
    private List<QueryAuthListInfo> rows;

    public List<QueryAuthListInfo> getRows() {
        return rows;
    }

    public void setRows(List<QueryAuthListInfo> rows) {
        this.rows = rows;
    }
}
