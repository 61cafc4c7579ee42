package com.rendavio.nmbd.bean;

/**
 * rows of the device query: the two gateway addresses.
 */
public class GetDeviceInfo {

    private String firstIp;
    private String secondIp;

    public String getFirstIp() {
        return firstIp;
    }

    public void setFirstIp(String firstIp) {
        this.firstIp = firstIp;
    }

    public String getSecondIp() {
        return secondIp;
    }

    public void setSecondIp(String secondIp) {
        this.secondIp = secondIp;
    }
}
