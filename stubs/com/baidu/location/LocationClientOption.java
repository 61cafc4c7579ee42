// Stand-in for the Baidu location SDK's LocationClientOption: the request settings LocationClient reads (GPS on, repeat interval, address wanted).
package com.baidu.location;

/**
 * Only openGps, scanSpan and isNeedAddress change what LocationClient does; the other settings
 * are kept as given.
 */
public class LocationClientOption {

    private boolean openGps;
    private boolean locationNotify;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean disableCache;
    private boolean isNeedAddress;
    private boolean needDeviceDirect;
    private int priority;
    private String addrType;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; below 1000 a single fix is made. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void disableCache(boolean disableCache) {
        this.disableCache = disableCache;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    boolean isOpenGps() {
        return openGps;
    }

    int getScanSpan() {
        return scanSpan;
    }

    boolean isNeedAddress() {
        return isNeedAddress || "all".equals(addrType);
    }
}
