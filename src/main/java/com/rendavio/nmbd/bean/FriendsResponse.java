/*
 * Carries the contact list as rows of FriendsInfo, the type FriendsDetailAdapter renders, beside
 * BaseInfo's fields.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * 通讯录列表
 */
public class FriendsResponse extends BaseInfo {

    private List<FriendsInfo> rows;

    public List<FriendsInfo> getRows() {
        return rows;
    }

    public void setRows(List<FriendsInfo> rows) {
        this.rows = rows;
    }
}
