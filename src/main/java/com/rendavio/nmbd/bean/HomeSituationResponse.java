/*
 * Wraps a list of HomeSituationBean menu entries as rows, extending BaseInfo; rows stays null
 * until set.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * 党务和政治生活菜单
 */
public class HomeSituationResponse extends BaseInfo {

    private List<HomeSituationBean> rows;

    public List<HomeSituationBean> getRows() {
        return rows;
    }

    public void setRows(List<HomeSituationBean> rows) {
        this.rows = rows;
    }
}
