package com.rendavio.nmbd.bean;

/**
 * One credit entry of a person: when, what, and the credit and hours earned.
 */
public class PersonalCreditDetailInfo {

    private String createTime;
    private String title;
    private String credit;
    private String period;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
