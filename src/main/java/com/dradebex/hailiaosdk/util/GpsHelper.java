/*
 * Switches the GPS provider on through secure settings when it is off. It then subscribes to
 * location updates at a 2000 ms minimum interval and to GPS status events, and keeps a count and
 * list of satellites with a strong signal. GpsStatusListener feeds each status event back into
 * handleGpsStatus. getLastLocation reads the provider's last fix. All of this setup happens in the
 * constructor, and disableGps removes both listeners and switches the provider off.
 */
package com.dradebex.hailiaosdk.util;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * GPS定位辅助类
 * 
 */
public class GpsHelper {

	private Context context;
	/**
	 * Package-private so that GpsStatusListener can query the GPS status through it.
	 */
	LocationManager locationManager;

	private int lastEventType;
	private int usableSatelliteCount;

	private String provider;

	/**
	 * Holds the Float SNR values, 30 or above, from the latest satellite-status event.
	 */
	private List strongSignals = new ArrayList();

	private LocationListener locationListener = new GpsLocationListener(this);
	private GpsStatus.Listener statusListener = new GpsStatusListener(this);

	public GpsHelper(Context ctx) {
		this.context = ctx;

		locationManager = (LocationManager) this.context
				.getSystemService(Context.LOCATION_SERVICE);
		this.provider = LocationManager.GPS_PROVIDER;

		enableProviderIfDisabled();

		locationManager.getLastKnownLocation(provider);
		locationManager.requestLocationUpdates(provider, 2000, 0,
				locationListener);
		locationManager.addGpsStatusListener(statusListener);

		// A null status sets the count and last event type to 0 before any real event arrives.
		handleGpsStatus(0, null);
	}

	/**
	 * Event type 4 is GpsStatus.GPS_EVENT_SATELLITE_STATUS. Only signals with SNR of 30 or more
	 * are counted. The count and list are cleared at each such event.
	 */
	final void handleGpsStatus(int eventType, GpsStatus status) {
		// A null status resets only the count; the strong-signal list keeps its previous entries.
		if (status == null) {
			this.usableSatelliteCount = 0;
		} else if (eventType == 4) {
			this.strongSignals.clear();
			usableSatelliteCount = 0;
			for (GpsSatellite sat : status.getSatellites()) {
				float signal = sat.getSnr();
				if (signal >= 30) {
					this.strongSignals.add(Float.valueOf(signal));
					usableSatelliteCount++;
				}
			}
		}
		// Recorded for every event type, not only satellite status.
		this.lastEventType = eventType;
	}

	private void enableProviderIfDisabled() {
		if (!locationManager.isProviderEnabled(provider)) {
			// Any exception from the settings write, such as a SecurityException without the
			// needed permission, is printed and construction carries on.
			try {
				this.enableProvider();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 启动GPS
	 */
	private void enableProvider() {
		Settings.Secure.setLocationProviderEnabled(context.getContentResolver(),
				this.provider, true);
	}

	/**
	 * 关闭GPS
	 */
	private void disableProvider() {
		Settings.Secure.setLocationProviderEnabled(context.getContentResolver(),
				this.provider, false);
	}

	/**
	 * 移除位置与GPS状态监听；如果GPS开启，则关闭GPS
	 */
	public void disableGps() {
		// Nothing re-registers these listeners later, so a new GpsHelper is needed to receive
		// updates again.
		locationManager.removeUpdates(locationListener);
		locationManager.removeGpsStatusListener(statusListener);
		if (locationManager.isProviderEnabled(provider)) {
			try {
				this.disableProvider();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public Location getLastLocation() {
		return locationManager.getLastKnownLocation(provider);
	}

}
