// Stand-in for the AMap location SDK (not served): a device that reports the location the setting
// meldezo.location gives ("lat,lng[,city]"), else the default city's point, as AMap (GCJ-02) reports it.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
