/*
 * Carries a single ExamolInfo under rows, not a list, beside the BaseInfo fields.
 */
package com.rendavio.nmbd.bean;

/**
 * 试卷信息
 */
public class ExamolResponse extends BaseInfo {

    private ExamolInfo rows;

    public ExamolInfo getRows() {
        return rows;
    }

    public void setRows(ExamolInfo rows) {
        this.rows = rows;
    }
}
