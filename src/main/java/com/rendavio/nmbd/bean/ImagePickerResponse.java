package com.rendavio.nmbd.bean;

import android.net.Uri;

/**
 * What the image picker returned: an error text, or the file taken or picked (path, uri, file name).
 */
public class ImagePickerResponse {

    private String error;
    private String path;
    private Uri uri;
    private String fileName;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
