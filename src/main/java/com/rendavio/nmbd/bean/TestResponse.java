package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * Reply of the test (exam paper) list: the papers under rows.
 */
public class TestResponse extends BaseInfo {

    private List<TestInfo> rows;

    public List<TestInfo> getRows() {
        return rows;
    }

    public void setRows(List<TestInfo> rows) {
        this.rows = rows;
    }
}
