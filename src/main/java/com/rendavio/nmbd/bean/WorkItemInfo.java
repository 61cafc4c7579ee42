package com.rendavio.nmbd.bean;

/**
 * One work item as shown in the form: its text, its category id and the category title.
 */
public class WorkItemInfo {

    private String content;
    private String categoryId;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
