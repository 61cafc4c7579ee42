package com.rendavio.nmbd.bean;

/**
 * One member of a village work team; workTeamType "1".."5" names the team kind.
 */
public class PersonInVillageBean {

    private String workTeamName;
    private String workTeamType;
    private String name;
    private String sex;
    private String people;
    private String politicalTypeStr;
    private String telephone;
    private String description;
    private String unit;
    private String job;

    public String getWorkTeamName() {
        return workTeamName;
    }

    public void setWorkTeamName(String workTeamName) {
        this.workTeamName = workTeamName;
    }

    public String getWorkTeamType() {
        return workTeamType;
    }

    public void setWorkTeamType(String workTeamType) {
        this.workTeamType = workTeamType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getPoliticalTypeStr() {
        return politicalTypeStr;
    }

    public void setPoliticalTypeStr(String politicalTypeStr) {
        this.politicalTypeStr = politicalTypeStr;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}
