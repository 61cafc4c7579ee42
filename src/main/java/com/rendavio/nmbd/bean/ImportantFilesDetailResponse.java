/*
 * Carries one ImportantFilesBean as rows, the same type the list reply uses for each of its
 * entries.
 */
package com.rendavio.nmbd.bean;

/**
 * 重要文件详情
 */
public class ImportantFilesDetailResponse extends BaseInfo {

    private ImportantFilesBean rows;

    public ImportantFilesBean getRows() {
        return rows;
    }

    public void setRows(ImportantFilesBean rows) {
        this.rows = rows;
    }
}
