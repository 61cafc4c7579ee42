package com.rendavio.nmbd.bean;

/**
 * One news item: a village news item with its release date; staticPageUrl is the page shown by
 * the detail screen.
 */
public class NewsAnnouncement extends GetNewsDailyInfo {

    private String releaseDate;

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
}
