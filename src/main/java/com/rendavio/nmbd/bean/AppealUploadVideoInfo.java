package com.rendavio.nmbd.bean;

/**
 * rows of the video upload reply: the address of the stored video.
 */
public class AppealUploadVideoInfo {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
