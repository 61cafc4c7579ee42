/*
 * Extends BaseInfo with a rows list of WantHelpInfo, kept by reference and not copied on set.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class WantHelpResponse extends BaseInfo {
    private List<WantHelpInfo> rows;

    public List<WantHelpInfo> getRows() {
        return rows;
    }

    public void setRows(List<WantHelpInfo> rows) {
        this.rows = rows;
    }
}
