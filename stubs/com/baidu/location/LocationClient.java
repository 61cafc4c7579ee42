// Stand-in for the Baidu location SDK's LocationClient: start() hands on to Android's LocationManager (last known fix, then updates) and delivers BDLocation fixes to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Providers: the network provider, and GPS when the option opens it. With a scan span below 1000
 * ms one fix is delivered and the client stops (a later start() makes another); otherwise updates
 * come at that interval until stop(). Without location permission nothing is delivered.
 */
public class LocationClient {

    private static final String TAG = "LocationClient";
    private static final ExecutorService GEOCODER = Executors.newSingleThreadExecutor();

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final LocationListener mAndroidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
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
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        mStarted = true;
        List<String> providers = new ArrayList<>();
        if (mOption.isOpenGps()) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        long interval = Math.max(mOption.getScanSpan(), 1000);
        try {
            Location lastKnown = null;
            for (String provider : providers) {
                if (!manager.isProviderEnabled(provider)) {
                    continue;
                }
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                    lastKnown = location;
                }
                manager.requestLocationUpdates(provider, interval, 0, mAndroidListener, Looper.getMainLooper());
            }
            if (lastKnown != null) {
                onFix(lastKnown);
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission: " + e.getMessage());
            stop();
        }
    }

    public void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(mAndroidListener);
        }
    }

    private void onFix(Location location) {
        if (!mStarted) {
            return;
        }
        if (mOption.getScanSpan() < 1000) {
            // one fix only: a later start() asks again
            stop();
        }
        final BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        bdLocation.setAltitude(location.getAltitude());
        bdLocation.setRadius(location.getAccuracy());
        bdLocation.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (mOption.isNeedAddress() && Geocoder.isPresent()) {
            final double latitude = location.getLatitude();
            final double longitude = location.getLongitude();
            GEOCODER.execute(new Runnable() {
                @Override
                public void run() {
                    bdLocation.setAddrStr(lookUpAddress(latitude, longitude));
                    deliver(bdLocation);
                }
            });
        } else {
            deliver(bdLocation);
        }
    }

    private String lookUpAddress(double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                text.append(address.getAddressLine(i));
            }
            return text.length() == 0 ? null : text.toString();
        } catch (Exception e) {
            Log.w(TAG, "no address: " + e.getMessage());
            return null;
        }
    }

    private void deliver(final BDLocation location) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
