package com.rendavio.nmbd.bean;

/**
 * One work item as posted (Gson "items"): its text and category id.
 */
public class WorkItemVo {

    private String content;
    private String categoryId;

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
}
