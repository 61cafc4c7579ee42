package com.dradebex.hailiaosdk.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps GPS updates running for GpsHelper; the fix itself is read through getLastLocation, so
 * the callbacks have nothing to do.
 */
class GpsLocationListener implements LocationListener {

	final GpsHelper owner;

	GpsLocationListener(GpsHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
