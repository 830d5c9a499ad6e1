// Stand-in for the AMap location SDK (not served): a device that reports the location the setting
// meldezo.location gives ("lat,lng[,city]"), else the default city's point, as AMap (GCJ-02) reports it.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports one fix per start (or one per start and then none, with once-location) on the main thread;
 * without a location permission a failed one (error 12).
 */
public class AMapLocationClient {
    static final String LOCATION_PROPERTY = "meldezo.location";
    private static final double DEFAULT_LATITUDE = 31.235070;
    private static final double DEFAULT_LONGITUDE = 121.467589;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Context context;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(permitted() ? fix() : denied());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    /** Whether the app holds a location permission, as the SDK checks it through its Context. */
    private boolean permitted() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** A failed fix: AMap's error 12, no location permission. */
    static AMapLocation denied() {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(12);
        return location;
    }

    static AMapLocation fix() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(DEFAULT_LATITUDE);
        location.setLongitude(DEFAULT_LONGITUDE);
        location.setCity("上海市");
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null && !value.trim().isEmpty()) {
            String[] parts = value.split(",");
            try {
                location.setLatitude(Double.parseDouble(parts[0].trim()));
                location.setLongitude(Double.parseDouble(parts[1].trim()));
                if (parts.length > 2) {
                    location.setCity(parts[2].trim());
                }
            } catch (RuntimeException e) {
                location.setLocationType(0);
            }
        }
        // The device knows no street: its address is the city.
        location.setAddress(location.getCity());
        return location;
    }
}
