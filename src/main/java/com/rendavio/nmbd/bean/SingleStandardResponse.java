/*
 * Extends BaseInfo with a rows list of StandardQueryBean, stored as the same list object that was
 * passed in.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class SingleStandardResponse extends BaseInfo {
    private List<StandardQueryBean> rows;

    public List<StandardQueryBean> getRows() {
        return rows;
    }

    public void setRows(List<StandardQueryBean> rows) {
        this.rows = rows;
    }
}
