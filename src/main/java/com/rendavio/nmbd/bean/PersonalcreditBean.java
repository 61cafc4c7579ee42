package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * The user's credits of the year with the ranking list (items).
 */
public class PersonalcreditBean {

    private String id;
    private String name;
    private String areaName;
    private String rank;
    private String partyOrganizationName;
    private String year;
    private String totalPeriod;
    private String totalCredit;
    private List<PersonalCreditInfo> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPartyOrganizationName() {
        return partyOrganizationName;
    }

    public void setPartyOrganizationName(String partyOrganizationName) {
        this.partyOrganizationName = partyOrganizationName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(String totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public String getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(String totalCredit) {
        this.totalCredit = totalCredit;
    }

    public List<PersonalCreditInfo> getItems() {
        return items;
    }

    public void setItems(List<PersonalCreditInfo> items) {
        this.items = items;
    }
}
