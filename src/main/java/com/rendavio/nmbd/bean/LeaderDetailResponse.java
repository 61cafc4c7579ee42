/*
 * Carries one LeaderDetailInfo as rows, a single record, beside BaseInfo's fields.
 */
package com.rendavio.nmbd.bean;

/**
 * 领导活动详情
 */
public class LeaderDetailResponse extends BaseInfo {

    private LeaderDetailInfo rows;

    public LeaderDetailInfo getRows() {
        return rows;
    }

    public void setRows(LeaderDetailInfo rows) {
        this.rows = rows;
    }
}
