package com.rendavio.nmbd.bean;

/**
 * One question of a statistics form; id is numeric text, type "1" means a numeric answer.
 */
public class DataStatisticsDetailBean {

    private String id;
    private String title;
    private String type;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
