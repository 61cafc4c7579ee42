/*
 * Extends BaseInfo with a rows list of StandardConstructBean, held by reference and null until
 * setRows assigns it.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class StandardConstructResponse extends BaseInfo {
    private List<StandardConstructBean> rows;

    public List<StandardConstructBean> getRows() {
        return rows;
    }

    public void setRows(List<StandardConstructBean> rows) {
        this.rows = rows;
    }
}
