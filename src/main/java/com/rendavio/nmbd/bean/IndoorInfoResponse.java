/*
 * Wraps a list of InDoorInfoBean household records as rows on top of BaseInfo's fields.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class IndoorInfoResponse extends BaseInfo {

    private List<InDoorInfoBean> rows;

    public List<InDoorInfoBean> getRows() {
        return rows;
    }

    public void setRows(List<InDoorInfoBean> rows) {
        this.rows = rows;
    }
}
