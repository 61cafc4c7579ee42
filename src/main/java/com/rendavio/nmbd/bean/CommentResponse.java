package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * Reply of the comment list of a leader message: the comments under rows.
 */
public class CommentResponse extends BaseInfo {

    private List<CommentInfo> rows;

    public List<CommentInfo> getRows() {
        return rows;
    }

    public void setRows(List<CommentInfo> rows) {
        this.rows = rows;
    }
}
