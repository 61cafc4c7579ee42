/*
 * Carries one GetNewsDailyInfo as rows, a single object for the like-toggle reply.
 */
package com.rendavio.nmbd.bean;

/**
 * 信息中心点赞或取消点赞
 */
public class GetNewsDailyResponse extends BaseInfo{

    private GetNewsDailyInfo rows;

    public GetNewsDailyInfo getRows() {
        return rows;
    }

    public void setRows(GetNewsDailyInfo rows) {
        this.rows = rows;
    }
}
