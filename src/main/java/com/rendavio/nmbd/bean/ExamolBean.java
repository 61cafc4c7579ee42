package com.rendavio.nmbd.bean;

import java.util.List;

/**
 * One exam question: its id, text, type label and options.
 */
public class ExamolBean {

    private String id;
    private String title;
    private String typeStr;
    private List<ExamolItem> items;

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

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public List<ExamolItem> getItems() {
        return items;
    }

    public void setItems(List<ExamolItem> items) {
        this.items = items;
    }
}
