/*
 * Extends BaseInfo with a single PersonalcreditBean as rows, which stays null until setRows is
 * called.
 */
package com.rendavio.nmbd.bean;

public class PersonalCreditResponse extends BaseInfo {
    private PersonalcreditBean rows;

    public PersonalcreditBean getRows() {
        return rows;
    }

    public void setRows(PersonalcreditBean rows) {
        this.rows = rows;
    }
}
