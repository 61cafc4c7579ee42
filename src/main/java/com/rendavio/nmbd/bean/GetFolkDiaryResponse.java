/*
 * Holds a list of GetFolkDiaryListInfo entries as rows beside BaseInfo's fields; getRows returns
 * null until setRows runs.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * 民情日志
 */
public class GetFolkDiaryResponse extends BaseInfo {

    private List<GetFolkDiaryListInfo> rows;

    public List<GetFolkDiaryListInfo> getRows() {
        return rows;
    }

    public void setRows(List<GetFolkDiaryListInfo> rows) {
        this.rows = rows;
    }
}
