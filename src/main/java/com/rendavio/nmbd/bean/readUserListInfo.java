package com.rendavio.nmbd.bean;

/**
 * One reader of a log.
 */
public class readUserListInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
