/*
 * Carries the satellite counts of one GPS status reading: a total and counts grouped by
 * signal-to-noise level. It only stores and returns ints; nothing here derives one count from
 * another or checks that the groups add up to the total.
 */
package com.dradebex.hailiaosdk.dto;

import java.io.Serializable;

public class GpsSatelliteDto implements Serializable{
	/**
	 * All counts start at 0, so a reading whose setters were never called looks like zero
	 * satellites rather than unknown.
	 */
	private int allSatelliteNumber;		//当前卫星数量
	private int bestSnrallSatelliteNumber;	//最大信噪比卫星数量
	private int weakSnrSatelliteNumber;		//弱信噪比卫星数量
	private int normalSnrSatelliteNumber;	//一般信噪比卫星数量
	private int strongSnrSatelliteNumber;	//高信噪比卫星数量
	
	public int getAllSatelliteNumber() {
		return allSatelliteNumber;
	}
	public int getBestSnrallSatelliteNumber() {
		return bestSnrallSatelliteNumber;
	}
	public int getNormalSnrSatelliteNumber() {
		return normalSnrSatelliteNumber;
	}
	public int getStrongSnrSatelliteNumber() {
		return strongSnrSatelliteNumber;
	}
	public int getWeakSnrSatelliteNumber() {
		return weakSnrSatelliteNumber;
	}
	public void setAllSatelliteNumber(int allSatelliteNumber) {
		this.allSatelliteNumber = allSatelliteNumber;
	}
	public void setBestSnrallSatelliteNumber(int bestSnrallSatelliteNumber) {
		this.bestSnrallSatelliteNumber = bestSnrallSatelliteNumber;
	}
	public void setNormalSnrSatelliteNumber(int normalSnrSatelliteNumber) {
		this.normalSnrSatelliteNumber = normalSnrSatelliteNumber;
	}
	public void setStrongSnrSatelliteNumber(int strongSnrSatelliteNumber) {
		this.strongSnrSatelliteNumber = strongSnrSatelliteNumber;
	}
	public void setWeakSnrSatelliteNumber(int weakSnrSatelliteNumber) {
		this.weakSnrSatelliteNumber = weakSnrSatelliteNumber;
	}
}
