package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * Reply of a news list page: the news under rows, and whether more pages follow.
 */
public class GetNewsListData extends BaseInfo {

    private List<NewsAnnouncement> rows;
    private boolean hasMore;

    public List<NewsAnnouncement> getRows() {
        return rows;
    }

    public void setRows(List<NewsAnnouncement> rows) {
        this.rows = rows;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
