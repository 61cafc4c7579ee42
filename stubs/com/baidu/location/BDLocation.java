// Stand-in for the Baidu location SDK's BDLocation: one fix, made by LocationClient from an Android Location (WGS84 coordinates, not converted).
package com.baidu.location;

public class BDLocation {

    /** Fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** Fix from the network. */
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private double altitude;
    private float radius;
    private int locType;
    private String addrStr;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** The coordinates are Android's own, so always "wgs84". */
    public String getCoorType() {
        return "wgs84";
    }

    public int getLocType() {
        return locType;
    }

    /** Address from Android's Geocoder when the option asked for one and it found one, else null. */
    public String getAddrStr() {
        return addrStr;
    }

    void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    void setRadius(float radius) {
        this.radius = radius;
    }

    void setLocType(int locType) {
        this.locType = locType;
    }

    void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
