/*
 * Server response whose rows field holds a single DataBasicInfoBean, on top of BaseInfo.
 */
package com.rendavio.nmbd.bean;

public class DataCenterBasicResponse extends BaseInfo {

    private DataBasicInfoBean rows;

    public DataBasicInfoBean getRows() {
        return rows;
    }

    public void setRows(DataBasicInfoBean rows) {
        this.rows = rows;
    }
}
