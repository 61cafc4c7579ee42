package com.rendavio.nmbd.bean;

/**
 * One cadre of the 321 help mechanism: the extras of its detail screen (id, name, num, info, photo).
 */
public class ThreeTwoOneBean {

    private String id;
    private String name;
    private String num;
    private String info;
    private String photo;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
