/*
 * Extends BaseInfo with one ThreeStep as rows, the single-record form.
 */
package com.rendavio.nmbd.bean;

public class ThreeStepDetailResponse extends BaseInfo {
    private ThreeStep rows;

    public ThreeStep getRows() {
        return rows;
    }

    public void setRows(ThreeStep rows) {
        this.rows = rows;
    }
}
