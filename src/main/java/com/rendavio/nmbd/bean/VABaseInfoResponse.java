/*
 * Extends BaseInfo with a rows list of VABaseInfoBean. getRows returns the list that was given to
 * setRows.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class VABaseInfoResponse extends BaseInfo {
    private List<VABaseInfoBean> rows;

    public List<VABaseInfoBean> getRows() {
        return rows;
    }

    public void setRows(List<VABaseInfoBean> rows) {
        this.rows = rows;
    }
}
