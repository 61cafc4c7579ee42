/*
 * Extends BaseInfo with one StudyDatailInfo as rows, a single object.
 */
package com.rendavio.nmbd.bean;

public class StudyDatailResponse extends BaseInfo {
    private StudyDatailInfo rows;

    public StudyDatailInfo getRows() {
        return rows;
    }

    public void setRows(StudyDatailInfo rows) {
        this.rows = rows;
    }
}
