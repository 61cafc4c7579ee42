package com.rendavio.nmbd.bean;

/**
 * One category (tab) of a section: id is numeric text, classify its kind.
 */
public class Info {

    private String id;
    private String name;
    private String classify;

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

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }
}
