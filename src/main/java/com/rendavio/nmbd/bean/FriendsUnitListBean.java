package com.rendavio.nmbd.bean;

/**
 * One unit of the address book.
 */
public class FriendsUnitListBean {

    private String id;
    private String mechanismName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }
}
