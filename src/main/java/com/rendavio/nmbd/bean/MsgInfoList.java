/*
 * Adds a rows list of MsgInfo to BaseInfo, storing the list that was passed in rather than a copy.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class MsgInfoList extends BaseInfo {
    private List<MsgInfo> rows;

    public List<MsgInfo> getRows() {
        return rows;
    }

    public void setRows(List<MsgInfo> rows) {
        this.rows = rows;
    }
}
