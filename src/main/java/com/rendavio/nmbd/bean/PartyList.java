package com.rendavio.nmbd.bean;

/**
 * One party organisation of the standardisation list; templeCategory is numeric text.
 */
public class PartyList {

    private String id;
    private String name;
    private String templeCategory;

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

    public String getTempleCategory() {
        return templeCategory;
    }

    public void setTempleCategory(String templeCategory) {
        this.templeCategory = templeCategory;
    }
}
