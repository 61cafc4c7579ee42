/*
 * Holds one household record for display: name, address, poverty level and reason, basic and
 * support situations, and a photo, each as a String with no checks.
 */
package com.rendavio.nmbd.bean;

public class InDoorInfoBean {

    private String address;

    private String name;

    /**
     * Level kept as text, not a number, so no ordering is implied by this class.
     */
    private String poorLevel;

    private String poorReason;

    /**
     * Free-form description text, stored as given.
     */
    private String basicSituation;

    private String supportSituation;

    /**
     * A String value rather than image bytes; nothing here loads or validates it.
     */
    private String photo;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoorLevel() {
        return poorLevel;
    }

    public void setPoorLevel(String poorLevel) {
        this.poorLevel = poorLevel;
    }

    public String getPoorReason() {
        return poorReason;
    }

    public void setPoorReason(String poorReason) {
        this.poorReason = poorReason;
    }

    public String getBasicSituation() {
        return basicSituation;
    }

    public void setBasicSituation(String basicSituation) {
        this.basicSituation = basicSituation;
    }

    public String getSupportSituation() {
        return supportSituation;
    }

    public void setSupportSituation(String supportSituation) {
        this.supportSituation = supportSituation;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
