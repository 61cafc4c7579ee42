/*
 * Extends BaseInfo with a single WantHelpDetailInfo as rows, the detail counterpart of
 * WantHelpResponse.
 */
package com.rendavio.nmbd.bean;

public class WantHelpDetailResponse extends BaseInfo {
    private WantHelpDetailInfo rows;

    public WantHelpDetailInfo getRows() {
        return rows;
    }

    public void setRows(WantHelpDetailInfo rows) {
        this.rows = rows;
    }
}
