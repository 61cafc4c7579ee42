/*
 * Extends BaseInfo with a rows list of ThreeTwoOneBean, stored as passed and null until set.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class ThreeTwoOneResponse extends BaseInfo {
    private List<ThreeTwoOneBean> rows;

    public List<ThreeTwoOneBean> getRows() {
        return rows;
    }

    public void setRows(List<ThreeTwoOneBean> rows) {
        this.rows = rows;
    }

}
