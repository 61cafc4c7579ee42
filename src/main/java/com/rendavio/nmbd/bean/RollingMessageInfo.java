package com.rendavio.nmbd.bean;

/**
 * One line of the rolling message bar.
 */
public class RollingMessageInfo {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
