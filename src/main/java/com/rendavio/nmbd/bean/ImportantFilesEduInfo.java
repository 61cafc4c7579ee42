package com.rendavio.nmbd.bean;

/**
 * One poverty-relief document in the list.
 */
public class ImportantFilesEduInfo {

    private String id;
    private String title;
    private String issuedNumber;
    private String createTime;
    private String file_format;
    private String file_size;
    private String file_url;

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

    public String getIssuedNumber() {
        return issuedNumber;
    }

    public void setIssuedNumber(String issuedNumber) {
        this.issuedNumber = issuedNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFile_format() {
        return file_format;
    }

    public void setFile_format(String file_format) {
        this.file_format = file_format;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
