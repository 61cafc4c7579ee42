/*
 * Wraps one ExamoledBean, holding the entry list and its rate, as rows beside BaseInfo's fields.
 */
package com.rendavio.nmbd.bean;

/**
 * 考试
 */
public class ExamoledResponse extends BaseInfo{

    private ExamoledBean rows;

    public ExamoledBean getRows() {
        return rows;
    }

    public void setRows(ExamoledBean rows) {
        this.rows = rows;
    }
}
