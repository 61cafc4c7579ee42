/*
 * Server response whose rows field holds a list of ChildrenAreaListBean entries; the list is null
 * until it is set.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class ChildrenAreaListResponse extends BaseInfo {
    private List<ChildrenAreaListBean> rows;

    public List<ChildrenAreaListBean> getRows() {
        return rows;
    }

    public void setRows(List<ChildrenAreaListBean> rows) {
        this.rows = rows;
    }
}
