package com.rendavio.nmbd.bean;

/**
 * One person of the address book. sortLetters is not sent by the server: the screens set it from the
 * pinyin of the name for the index bar.
 */
public class FriendsInfo {

    private String id;
    private String name;
    private String logo;
    private String beidouId;
    private String areaName;
    private String telephone;
    private String partyOrganizationName;
    private String sortLetters;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBeidouId() {
        return beidouId;
    }

    public void setBeidouId(String beidouId) {
        this.beidouId = beidouId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPartyOrganizationName() {
        return partyOrganizationName;
    }

    public void setPartyOrganizationName(String partyOrganizationName) {
        this.partyOrganizationName = partyOrganizationName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
