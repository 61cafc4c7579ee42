/*
 * Extends BaseInfo with a rows list of VillagerInfoBean, which is null until setRows assigns one.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class VillagerInfoResponse extends BaseInfo {
    private List<VillagerInfoBean> rows;

    public List<VillagerInfoBean> getRows() {
        return rows;
    }

    public void setRows(List<VillagerInfoBean> rows) {
        this.rows = rows;
    }
}
