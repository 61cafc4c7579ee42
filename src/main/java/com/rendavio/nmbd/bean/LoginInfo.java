package com.rendavio.nmbd.bean;

/**
 * rows of the login reply: the user, the user's area and organisation, and the tokens and addresses
 * the app keeps.
 */
public class LoginInfo {

    private String token;
    private String partyOrganizationId;
    private String beidouId;
    private String name;
    private String areaName;
    private String areaCode;
    private String id;
    private String telephone;
    private String huimingOrganizationName;
    private String neteasyToken;
    private String neteasyAccid;
    private String logo;
    private String partyOrganizationName;
    private String type;
    private String firstIp;
    private String secondIp;
    private String longitude;
    private String latitude;
    private String areaFirstBeidouId;
    private String areaSecondBeidouId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPartyOrganizationId() {
        return partyOrganizationId;
    }

    public void setPartyOrganizationId(String partyOrganizationId) {
        this.partyOrganizationId = partyOrganizationId;
    }

    public String getBeidouId() {
        return beidouId;
    }

    public void setBeidouId(String beidouId) {
        this.beidouId = beidouId;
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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getHuimingOrganizationName() {
        return huimingOrganizationName;
    }

    public void setHuimingOrganizationName(String huimingOrganizationName) {
        this.huimingOrganizationName = huimingOrganizationName;
    }

    public String getNeteasyToken() {
        return neteasyToken;
    }

    public void setNeteasyToken(String neteasyToken) {
        this.neteasyToken = neteasyToken;
    }

    public String getNeteasyAccid() {
        return neteasyAccid;
    }

    public void setNeteasyAccid(String neteasyAccid) {
        this.neteasyAccid = neteasyAccid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPartyOrganizationName() {
        return partyOrganizationName;
    }

    public void setPartyOrganizationName(String partyOrganizationName) {
        this.partyOrganizationName = partyOrganizationName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirstIp() {
        return firstIp;
    }

    public void setFirstIp(String firstIp) {
        this.firstIp = firstIp;
    }

    public String getSecondIp() {
        return secondIp;
    }

    public void setSecondIp(String secondIp) {
        this.secondIp = secondIp;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAreaFirstBeidouId() {
        return areaFirstBeidouId;
    }

    public void setAreaFirstBeidouId(String areaFirstBeidouId) {
        this.areaFirstBeidouId = areaFirstBeidouId;
    }

    public String getAreaSecondBeidouId() {
        return areaSecondBeidouId;
    }

    public void setAreaSecondBeidouId(String areaSecondBeidouId) {
        this.areaSecondBeidouId = areaSecondBeidouId;
    }
}
