package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * Reply of an experience-sharing list page: the items under rows, and whether more pages follow.
 */
public class GetExperienceListData extends BaseInfo {

    private List<ShareExperienceInfo> rows;
    private boolean hasMore;

    public List<ShareExperienceInfo> getRows() {
        return rows;
    }

    public void setRows(List<ShareExperienceInfo> rows) {
        this.rows = rows;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
