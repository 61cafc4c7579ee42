/*
 * Holds FolkDiaryCommentInfo entries as rows beside BaseInfo's fields; the setter stores the given
 * list itself, so later changes to it show through getRows.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class FolkDiaryCommentResponse extends BaseInfo {
    private List<FolkDiaryCommentInfo> rows;

    public List<FolkDiaryCommentInfo> getRows() {
        return rows;
    }

    public void setRows(List<FolkDiaryCommentInfo> rows) {
        this.rows = rows;
    }
}
