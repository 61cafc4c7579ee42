/*
 * Extends BaseInfo with rows, a list of queryPostTypeInfo entries. It is null until set.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class queryPostTypeResponse extends BaseInfo {
    private List<queryPostTypeInfo> rows;

    public List<queryPostTypeInfo> getRows() {
        return rows;
    }

    public void setRows(List<queryPostTypeInfo> rows) {
        this.rows = rows;
    }

}
