package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * Reply of the category (tab title) queries: the categories under rows.
 */
public class getTabTitleResponse extends BaseInfo {

    private List<Info> rows;

    public List<Info> getRows() {
        return rows;
    }

    public void setRows(List<Info> rows) {
        this.rows = rows;
    }
}
