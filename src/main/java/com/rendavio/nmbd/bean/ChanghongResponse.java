/*
 * Server response whose rows field is a plain String, on top of BaseInfo.
 */
package com.rendavio.nmbd.bean;

public class ChanghongResponse extends BaseInfo {
    private String rows;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
