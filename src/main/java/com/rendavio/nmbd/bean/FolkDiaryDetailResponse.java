/*
 * Wraps a single FolkDiaryDetailBean as rows, extending BaseInfo, for a one-record reply rather
 * than a list.
 */
package com.rendavio.nmbd.bean;

/**
 * 民情日志详情
 */
public class FolkDiaryDetailResponse extends BaseInfo {

    private FolkDiaryDetailBean rows;

    public FolkDiaryDetailBean getRows() {
        return rows;
    }

    public void setRows(FolkDiaryDetailBean rows) {
        this.rows = rows;
    }
}
