/*
 * Wraps one GetEduDailyInfo as rows, so the reply to a like toggle is a single object.
 */
package com.rendavio.nmbd.bean;

/**
 * 扶贫日志点赞或取消点赞
 */
public class GetEduDailyResponse extends BaseInfo{

    private GetEduDailyInfo rows;

    public GetEduDailyInfo getRows() {
        return rows;
    }

    public void setRows(GetEduDailyInfo rows) {
        this.rows = rows;
    }
}
