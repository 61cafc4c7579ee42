package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * Reply of a village news list page: the items under rows, and whether more pages follow.
 */
public class GetVillageStatusData extends BaseInfo {

    private List<GetNewsDailyInfo> rows;
    private boolean hasMore;

    public List<GetNewsDailyInfo> getRows() {
        return rows;
    }

    public void setRows(List<GetNewsDailyInfo> rows) {
        this.rows = rows;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
