/*
 * Extends BaseInfo with a rows list of StandardQuestionBean. getRows returns the very list last
 * passed to setRows.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class StandardQuestionResponse extends BaseInfo {
    private List<StandardQuestionBean> rows;

    public List<StandardQuestionBean> getRows() {
        return rows;
    }

    public void setRows(List<StandardQuestionBean> rows) {
        this.rows = rows;
    }
}
