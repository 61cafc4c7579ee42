/*
 * Server response whose rows field holds a single AppealUploadVideoInfo payload, on top of
 * BaseInfo.
 */
package com.rendavio.nmbd.bean;

public class AppealUploadVideoBean extends BaseInfo {

    private AppealUploadVideoInfo rows;

    public AppealUploadVideoInfo getRows() {
        return rows;
    }

    public void setRows(AppealUploadVideoInfo rows) {
        this.rows = rows;
    }
}
