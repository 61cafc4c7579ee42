/*
 * Extends BaseInfo with one PersonalcreditDetailBean in rows, a single object rather than a list.
 */
package com.rendavio.nmbd.bean;

public class PersonalCreditDetailResponse extends BaseInfo {
    private PersonalcreditDetailBean rows;

    public PersonalcreditDetailBean getRows() {
        return rows;
    }

    public void setRows(PersonalcreditDetailBean rows) {
        this.rows = rows;
    }
}
