/*
 * Server response whose rows field holds a list of DataTopUserBean entries, on top of BaseInfo.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class DataCenterTopResponse extends BaseInfo {

    private List<DataTopUserBean> rows;

    public List<DataTopUserBean> getRows() {
        return rows;
    }

    public void setRows(List<DataTopUserBean> rows) {
        this.rows = rows;
    }
}
