/*
 * Holds the tracking settings for one card: the sampling frequencies for the trail, location
 * upload and SOS, plus the recording, uploading, low-power and SOS flags. The frequencies and
 * flags are independent plain fields. Setting a frequency starts nothing, and setting a flag
 * changes no frequency. The class is only a container read and written through its getters and
 * setters.
 */
package com.dradebex.hailiaosdk.dto;

import java.io.Serializable;

public class TrailParamsDto implements Serializable {
	
	private String serverCardNumber;		//卡号
	
	private int trailFreq;				//轨迹采样频度
	private int locationUploadFreq;	//位置服务时间频度
	/**
	 * The existing comment pairs this space frequency with the time frequency above. Both are
	 * separate ints, and neither is derived from the other.
	 */
	private int locationUploadPoins;	//位置服务空间频度
	private int sosFreq; //应急求助采样频度
	
	/**
	 * Flags all start false, so a fresh object reports that nothing is recording, uploading or
	 * sending SOS.
	 */
	private boolean isTrailRecording;
	private boolean isLocationUploading;//位置信息上报中
	private boolean isUploadLowpower;
	private boolean isTrailLowpower;
	private boolean isSosing;	//是否正在SOS发送
	
	
	public int getLocationUploadFreq() {
		return locationUploadFreq;
	}
	public int getLocationUploadPoins() {
		return locationUploadPoins;
	}
	public String getServerCardNumber() {
		return serverCardNumber;
	}
	public int getSosFreq() {
		return sosFreq;
	}
	public int getTrailFreq() {
		return trailFreq;
	}
	public boolean isLocationUploading() {
		return isLocationUploading;
	}
	public boolean isSosing() {
		return isSosing;
	}
	public boolean isTrailLowpower() {
		return isTrailLowpower;
	}
	public boolean isTrailRecording() {
		return isTrailRecording;
	}
	public boolean isUploadLowpower() {
		return isUploadLowpower;
	}
	public void setLocationUploadFreq(int locationUploadFreq) {
		this.locationUploadFreq = locationUploadFreq;
	}
	public void setLocationUploadPoins(int locationUploadPoins) {
		this.locationUploadPoins = locationUploadPoins;
	}
	public void setLocationUploading(boolean isLocationUploading) {
		this.isLocationUploading = isLocationUploading;
	}
	public void setServerCardNumber(String serverCardNumber) {
		this.serverCardNumber = serverCardNumber;
	}
	public void setSosFreq(int sosFreq) {
		this.sosFreq = sosFreq;
	}
	public void setSosing(boolean isSosing) {
		this.isSosing = isSosing;
	}
	public void setTrailFreq(int trailFreq) {
		this.trailFreq = trailFreq;
	}
	public void setTrailLowpower(boolean isTrailLowpower) {
		this.isTrailLowpower = isTrailLowpower;
	}
	public void setTrailRecording(boolean isTrailRecording) {
		this.isTrailRecording = isTrailRecording;
	}
	public void setUploadLowpower(boolean isUploadLowpower) {
		this.isUploadLowpower = isUploadLowpower;
	}
	
}
