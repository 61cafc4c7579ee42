/*
 * Holds a list of ExperienceSunListInfo entries as rows on top of BaseInfo; getRows returns null
 * until setRows runs.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * 创业争先列表
 */
public class ExperienceSunListResponse extends BaseInfo {

    private List<ExperienceSunListInfo> rows;

    public List<ExperienceSunListInfo> getRows() {
        return rows;
    }

    public void setRows(List<ExperienceSunListInfo> rows) {
        this.rows = rows;
    }
}
