/*
 * Carries HealthHeartRateResponse entries directly as rows beside BaseInfo's fields, without a
 * HeartRateInfo wrapper.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * 心率血氧
 */
public class HeartRateResponse extends BaseInfo {
    private List<HealthHeartRateResponse> rows;

    public List<HealthHeartRateResponse> getRows() {
        return rows;
    }

    public void setRows(List<HealthHeartRateResponse> rows) {
        this.rows = rows;
    }
}
