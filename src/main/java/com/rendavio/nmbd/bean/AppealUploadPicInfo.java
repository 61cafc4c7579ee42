package com.rendavio.nmbd.bean;

/**
 * rows of the picture upload reply: the address of the stored picture.
 */
public class AppealUploadPicInfo {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
