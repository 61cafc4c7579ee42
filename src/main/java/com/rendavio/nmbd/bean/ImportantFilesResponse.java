/*
 * Holds a list of ImportantFilesBean entries as rows, the element type that the detail reply
 * carries singly.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * 重要文件
 */
public class ImportantFilesResponse extends BaseInfo {

    private List<ImportantFilesBean> rows;

    public List<ImportantFilesBean> getRows() {
        return rows;
    }

    public void setRows(List<ImportantFilesBean> rows) {
        this.rows = rows;
    }
}
