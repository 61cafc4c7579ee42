/*
 * Location query listener: success arrives either as a CardLocationDto position or as
 * GpsSatelliteDto satellite data; failure arrives as a string.
 */
package com.dradebex.hailiaosdk.dradebexListner;

import com.dradebex.hailiaosdk.dto.CardLocationDto;
import com.dradebex.hailiaosdk.dto.GpsSatelliteDto;

public interface HlGetLocationCallBack {
	public void onGpsLocationGet(CardLocationDto cardLocationDto);
	public void onGpsSatelliteInfoGet(GpsSatelliteDto gpsSatelliteDto);
	public void onFailed(String from);
}
