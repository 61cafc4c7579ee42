/*
 * Carries one LoginInfo object as rows alongside BaseInfo's fields.
 */
package com.rendavio.nmbd.bean;

public class LoginResponse extends BaseInfo {
    private LoginInfo rows;

    public LoginInfo getRows() {
        return rows;
    }

    public void setRows(LoginInfo rows) {
        this.rows = rows;
    }
}
