package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * Reply of a meeting notice list page: the notices under rows, and whether more pages follow.
 */
public class GetMeetingNoticeInfo extends BaseInfo {

    private List<MeetingNoticeInfo> rows;
    private boolean hasMore;

    public List<MeetingNoticeInfo> getRows() {
        return rows;
    }

    public void setRows(List<MeetingNoticeInfo> rows) {
        this.rows = rows;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
