/*
 * Extends BaseInfo with a rows list of PartyList, which is null until setRows assigns one.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class PartyListResponse extends BaseInfo {
    private List<PartyList> rows;

    public List<PartyList> getRows() {
        return rows;
    }

    public void setRows(List<PartyList> rows) {
        this.rows = rows;
    }
}
