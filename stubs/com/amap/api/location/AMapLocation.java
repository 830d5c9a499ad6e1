// Stand-in for the AMap location SDK (not served): a device that reports the location the setting
// meldezo.location gives ("lat,lng[,city]"), else the default city's point, as AMap (GCJ-02) reports it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;
    private int locationType = LOCATION_TYPE_GPS;
    private String city = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private int errorCode;

    /** 0 for a fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorCode == 0 ? "success" : "location failed";
    }

    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#city=" + city
                + "#locationType=" + locationType;
    }
}
