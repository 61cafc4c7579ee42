/*
 * Wraps one GetMeetingDetailInfo as rows beside BaseInfo's fields, for a single notice rather than
 * a list.
 */
package com.rendavio.nmbd.bean;

/**
 * 通知管理详情
 */
public class GetMeetingDetailResponse extends BaseInfo {

    private GetMeetingDetailInfo rows;

    public GetMeetingDetailInfo getRows() {
        return rows;
    }

    public void setRows(GetMeetingDetailInfo rows) {
        this.rows = rows;
    }
}
