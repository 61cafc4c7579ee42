package com.rendavio.nmbd.bean;

/**
 * One party organisation on the party map: a place as a member's, with its secretary. latitude and
 * longitude are decimal degrees as text.
 */
public class DWListInfo extends DYListInfo {

    private String secretary;

    public String getSecretary() {
        return secretary;
    }

    public void setSecretary(String secretary) {
        this.secretary = secretary;
    }
}
