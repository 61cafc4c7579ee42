/*
 * Forwards each GPS status event to its GpsHelper, first fetching the current GpsStatus from the
 * helper's LocationManager.
 */
package com.dradebex.hailiaosdk.util;

import android.location.GpsStatus;

class GpsStatusListener implements GpsStatus.Listener {

	final GpsHelper owner;

	GpsStatusListener(GpsHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onGpsStatusChanged(int eventType) {
		GpsStatus status = owner.locationManager.getGpsStatus(null);
		owner.handleGpsStatus(eventType, status);
	}

}
