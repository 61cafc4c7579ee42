/*
 * Server response whose rows field holds a single AppealUploadPicInfo payload, on top of BaseInfo.
 */
package com.rendavio.nmbd.bean;

public class AppealUploadPicBean extends BaseInfo {

    private AppealUploadPicInfo rows;

    public AppealUploadPicInfo getRows() {
        return rows;
    }

    public void setRows(AppealUploadPicInfo rows) {
        this.rows = rows;
    }
}
