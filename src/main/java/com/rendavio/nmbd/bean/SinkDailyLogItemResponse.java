/*
 * Holds one item of a detail record and exposes four of its fields under different property names.
 * office_tittle, responsible_person, work_status and work_difficulties read and write typeStr,
 * director, situation and problem respectively.
 */
package com.rendavio.nmbd.bean;

public class SinkDailyLogItemResponse {

    private String id;

    private String typeStr;

    private String director;

    private String situation;

    private String problem;

    private String createTime;

    /**
     * Renaming a field does not change the property name callers see, because only the accessor
     * names carry it.
     */
    public String getOffice_tittle() {
        return typeStr;
    }

    public void setOffice_tittle(String office_tittle) {
        this.typeStr = office_tittle;
    }

    public String getResponsible_person() {
        return director;
    }

    public void setResponsible_person(String responsible_person) {
        this.director = responsible_person;
    }

    public String getWork_status() {
        return situation;
    }

    public void setWork_status(String work_status) {
        this.situation = work_status;
    }

    public String getWork_difficulties() {
        return problem;
    }

    public void setWork_difficulties(String work_difficulties) {
        this.problem = work_difficulties;
    }
}
