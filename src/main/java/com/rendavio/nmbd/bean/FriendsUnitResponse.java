/*
 * Holds a list of FriendsUnitListBean entries as rows on top of BaseInfo's fields; no processing
 * happens here.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class FriendsUnitResponse extends BaseInfo {

    private List<FriendsUnitListBean> rows;

    public List<FriendsUnitListBean> getRows() {
        return rows;
    }

    public void setRows(List<FriendsUnitListBean> rows) {
        this.rows = rows;
    }
}
