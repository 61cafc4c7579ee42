/*
 * Holds a list of ImportantFilesEduInfo entries as rows beside BaseInfo's fields; getRows returns
 * null until setRows runs.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * 扶贫资料列表
 */
public class ImportantFilesEduResponse extends BaseInfo {

    private List<ImportantFilesEduInfo> rows;

    public List<ImportantFilesEduInfo> getRows() {
        return rows;
    }

    public void setRows(List<ImportantFilesEduInfo> rows) {
        this.rows = rows;
    }
}
