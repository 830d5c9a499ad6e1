// Stand-in for the Baidu location SDK (the real one needs native libraries): a device that reports the position a setting gives.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client of a stand-in device. The device's position is the system property
 * {@code meldezo.location} = "lat,lng" (optionally ",city", which fixes then give as their address),
 * by default the default city's point, Shanghai 31.235070,121.467589 (BD09LL), whose fixes give
 * 上海市 as their address. After {@link #start()} and after each {@link #requestLocation()} one
 * GPS-type fix is posted to the main looper and handed to every registered listener while the
 * client is still started; without a location permission the fix is a failed one
 * (TypeCriteriaException, no position).
 */
public class LocationClient {

    /** The system property that holds the device position. */
    static final String LOCATION_PROPERTY = "meldezo.location";
    private static final double DEFAULT_LATITUDE = 31.235070;
    private static final double DEFAULT_LONGITUDE = 121.467589;
    private static final String DEFAULT_CITY = "上海市";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        registerLocationListener((BDLocationListener) listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            postFix();
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks for one more fix. Returns 0 when the request is taken, 1 when the client is not started.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        postFix();
        return 0;
    }

    private void postFix() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = permitted() ? currentLocation()
                        : new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, BDLocation.TypeCriteriaException, null);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    if (!started) {
                        break;
                    }
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /** Whether the app holds a location permission, as the SDK checks it through its Context. */
    private boolean permitted() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the device position from the setting; a malformed value is a configuration error.
     */
    private static BDLocation currentLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return new BDLocation(DEFAULT_LATITUDE, DEFAULT_LONGITUDE, BDLocation.TypeGpsLocation, DEFAULT_CITY);
        }
        String[] parts = value.split(",", 3);
        if (parts.length < 2) {
            throw new IllegalArgumentException(LOCATION_PROPERTY + " must be \"lat,lng[,city]\": " + value);
        }
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            String city = parts.length > 2 && !parts[2].trim().isEmpty() ? parts[2].trim() : null;
            return new BDLocation(latitude, longitude, BDLocation.TypeGpsLocation, city);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(LOCATION_PROPERTY + " must be \"lat,lng[,city]\": " + value, e);
        }
    }
}
