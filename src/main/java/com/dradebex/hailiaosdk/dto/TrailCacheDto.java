/*
 * Reports the track cache state: the sampling frequency, how many points are saved and how many
 * list entries exist. All three are ints starting at 0, and nothing here links the two counts.
 */
package com.dradebex.hailiaosdk.dto;

import java.io.Serializable;

public class TrailCacheDto implements Serializable {
	private int trailFreq;//轨迹频度
	private int trailAccounts;//已保存数据量
	private int trailCatalogAccounts;//列表数据量
	public int getTrailAccounts() {
		return trailAccounts;
	}
	public int getTrailCatalogAccounts() {
		return trailCatalogAccounts;
	}
	public int getTrailFreq() {
		return trailFreq;
	}
	public void setTrailAccounts(int trailAccounts) {
		this.trailAccounts = trailAccounts;
	}
	public void setTrailCatalogAccounts(int trailCatalogAccounts) {
		this.trailCatalogAccounts = trailCatalogAccounts;
	}
	public void setTrailFreq(int trailFreq) {
		this.trailFreq = trailFreq;
	}
}
