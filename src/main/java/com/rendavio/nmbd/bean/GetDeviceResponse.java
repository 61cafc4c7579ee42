/*
 * Carries one GetDeviceInfo object as rows, not a list, beside BaseInfo's fields.
 */
package com.rendavio.nmbd.bean;

public class GetDeviceResponse extends BaseInfo {
    private GetDeviceInfo rows;

    public GetDeviceInfo getRows() {
        return rows;
    }

    public void setRows(GetDeviceInfo rows) {
        this.rows = rows;
    }
}
