/*
 * Holds HelpCommentInfo entries as rows beside BaseInfo's fields; the list is stored and returned
 * by reference.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

/**
 *  扶贫资料评论
 */
public class HelpCommentReponse extends BaseInfo {

    private List<HelpCommentInfo> rows;

    public List<HelpCommentInfo> getRows() {
        return rows;
    }

    public void setRows(List<HelpCommentInfo> rows) {
        this.rows = rows;
    }

}
