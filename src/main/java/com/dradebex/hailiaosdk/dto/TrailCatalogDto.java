/*
 * Describes one saved track in a list: its id, owner phone, start and end time, and point count.
 * Every field, even the times and the count, is a String, so comparing or summing them needs
 * parsing first, and a missing value reads null rather than 0.
 */
package com.dradebex.hailiaosdk.dto;

import java.io.Serializable;

public class TrailCatalogDto implements Serializable {
	private String trailId;			//轨迹id
	
	private String ownerPhone;		//手机号码
	private String trailStartTime;	//轨迹开始时间	
	private String traiEndTime;		//轨迹结束时间
	/**
	 * A count of "120" stays text; callers needing the number must convert it, and a non-numeric
	 * value fails at that point, not here.
	 */
	private String trailAccounts;	//轨迹帧数（即坐标点数量）
	public String getOwnerPhone() {
		return ownerPhone;
	}
	public String getTraiEndTime() {
		return traiEndTime;
	}
	public String getTrailAccounts() {
		return trailAccounts;
	}
	public String getTrailId() {
		return trailId;
	}
	public String getTrailStartTime() {
		return trailStartTime;
	}
	public void setOwnerPhone(String ownerPhone) {
		this.ownerPhone = ownerPhone;
	}
	public void setTraiEndTime(String traiEndTime) {
		this.traiEndTime = traiEndTime;
	}
	public void setTrailAccounts(String trailAccounts) {
		this.trailAccounts = trailAccounts;
	}
	public void setTrailId(String trailId) {
		this.trailId = trailId;
	}
	public void setTrailStartTime(String trailStartTime) {
		this.trailStartTime = trailStartTime;
	}
}
