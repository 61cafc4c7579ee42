package com.rendavio.nmbd.bean;

/**
 * greenDAO entity of ContactsDao; nothing in the app reads or writes its columns beyond the key.
 */
public class Contacts {
    private Long id;

    public Contacts(Long id) {
        this.id = id;
    }

    public Contacts() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
