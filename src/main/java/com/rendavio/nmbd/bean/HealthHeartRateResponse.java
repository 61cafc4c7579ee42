package com.rendavio.nmbd.bean;

/**
 * One health measurement (heart rate, breath, blood oxygen, blood pressure) with its times; despite the
 * name it is a list item.
 */
public class HealthHeartRateResponse {

    private String heartRate;
    private String breathRate;
    private String bloodOxygen;
    private String systolicPressure;
    private String diastolicPressure;
    private String createTimeStr;
    private String updateTimeStr;
    private String createTimeWeek;

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getBreathRate() {
        return breathRate;
    }

    public void setBreathRate(String breathRate) {
        this.breathRate = breathRate;
    }

    public String getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(String bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public String getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(String systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public String getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(String diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getCreateTimeWeek() {
        return createTimeWeek;
    }

    public void setCreateTimeWeek(String createTimeWeek) {
        this.createTimeWeek = createTimeWeek;
    }
}
