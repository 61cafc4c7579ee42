/*
 * Carries one ExperienceSunDetailInfo object as rows, extending BaseInfo, for a single record
 * rather than a list.
 */
package com.rendavio.nmbd.bean;

/**
 * 创业争先详情
 */
public class ExperienceSunDetailResponse extends BaseInfo {

    private ExperienceSunDetailInfo rows;

    public ExperienceSunDetailInfo getRows() {
        return rows;
    }

    public void setRows(ExperienceSunDetailInfo rows) {
        this.rows = rows;
    }
}
