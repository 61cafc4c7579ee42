/*
 * Extends BaseInfo with rows as one plain string rather than a list or object, so callers parse it
 * themselves.
 */
package com.rendavio.nmbd.bean;

public class MeetingUnreadResponse extends BaseInfo {
    private String rows;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
