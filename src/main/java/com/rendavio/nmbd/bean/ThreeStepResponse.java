/*
 * Extends BaseInfo with a rows list of ThreeStep, the list form of ThreeStepDetailResponse.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class ThreeStepResponse extends BaseInfo {
    private List<ThreeStep> rows;


    public List<ThreeStep> getRows() {
        return rows;
    }

    public void setRows(List<ThreeStep> rows) {
        this.rows = rows;
    }
}
