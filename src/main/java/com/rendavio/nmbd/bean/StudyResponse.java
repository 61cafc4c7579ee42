/*
 * Extends BaseInfo with a rows list of StudyInfo, which stays null until setRows is called.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class StudyResponse extends BaseInfo {
    private List<StudyInfo> rows;

    public List<StudyInfo> getRows() {
        return rows;
    }

    public void setRows(List<StudyInfo> rows) {
        this.rows = rows;
    }
}
