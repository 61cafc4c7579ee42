package com.rendavio.nmbd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One area of the address book tree: its code (id), its name (text), and the areas below it.
 * Serializable because the children are handed on as the intent extra "child".
 */
public class ChildrenAreaListBean implements Serializable {

    private String id;
    private String text;
    private boolean hasChildren;
    private List<ChildrenAreaListBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public List<ChildrenAreaListBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenAreaListBean> children) {
        this.children = children;
    }
}
