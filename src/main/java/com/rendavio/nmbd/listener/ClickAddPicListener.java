package com.rendavio.nmbd.listener;

/**
 * Clicks on a photo grid: the add cell, the delete button of a photo, and a photo itself (show it large).
 */
public interface ClickAddPicListener {
    void addPic();

    void delete(int position);

    void changBig(int position);
}
