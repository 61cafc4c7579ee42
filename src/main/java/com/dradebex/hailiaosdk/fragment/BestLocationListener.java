package com.dradebex.hailiaosdk.fragment;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps the best phone fix in the new-message screen's lastLocation and shows it on the location
 * check box (locationHandler, what 0).
 */
class BestLocationListener implements LocationListener {

	final NewMessageFragment fragment;

	BestLocationListener(NewMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (fragment.isBetterLocation(location, fragment.lastLocation)) {
			fragment.lastLocation = location;
			fragment.locationHandler.sendEmptyMessage(0);
		}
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
