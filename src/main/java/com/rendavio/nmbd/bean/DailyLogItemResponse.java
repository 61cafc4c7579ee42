package com.rendavio.nmbd.bean;

import java.io.Serializable;

/**
 * One work item of a village work log. Serializable because the list is handed to the editor as the
 * intent extra "itemList".
 */
public class DailyLogItemResponse implements Serializable {

    private String content;
    private String categoryId;
    private String categoryName;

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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
