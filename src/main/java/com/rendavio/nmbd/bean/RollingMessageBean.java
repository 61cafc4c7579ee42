/*
 * Although named Bean, this class extends BaseInfo like the response types and adds a rows list of
 * RollingMessageInfo.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class RollingMessageBean extends BaseInfo {
    private List<RollingMessageInfo> rows;

    public List<RollingMessageInfo> getRows() {
        return rows;
    }

    public void setRows(List<RollingMessageInfo> rows) {
        this.rows = rows;
    }
}
