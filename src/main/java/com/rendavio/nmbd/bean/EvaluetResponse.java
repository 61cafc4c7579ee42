/*
 * Wraps a list of EvaluetInfo entries as rows beside whatever BaseInfo carries; rows stays null
 * until set.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * 评议信息
 */
public class EvaluetResponse extends BaseInfo {

    private List<EvaluetInfo> rows;

    public List<EvaluetInfo> getRows() {
        return rows;
    }

    public void setRows(List<EvaluetInfo> rows) {
        this.rows = rows;
    }
}
