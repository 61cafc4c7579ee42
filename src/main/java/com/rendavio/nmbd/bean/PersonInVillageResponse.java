/*
 * Extends BaseInfo with a rows list of PersonInVillageBean. setRows keeps the caller's list
 * reference, so later changes to that list show through getRows.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class PersonInVillageResponse extends BaseInfo {

    private List<PersonInVillageBean> rows;

    public List<PersonInVillageBean> getRows() {
        return rows;
    }

    public void setRows(List<PersonInVillageBean> rows) {
        this.rows = rows;
    }
}
