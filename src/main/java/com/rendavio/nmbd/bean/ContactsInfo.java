package com.rendavio.nmbd.bean;

/**
 * greenDAO entity of ContactsInfoDao; nothing in the app reads or writes its columns beyond the key.
 */
public class ContactsInfo {
    private Long id;

    public ContactsInfo(Long id) {
        this.id = id;
    }

    public ContactsInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
