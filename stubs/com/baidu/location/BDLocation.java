// Stand-in for the Baidu location SDK (the real one needs native libraries): one location fix.
package com.baidu.location;

/**
 * A location fix as {@link LocationClient} reports it: coordinates in degrees, the fix type and,
 * when the device setting names a city (unset: the default city), that city as the address. What
 * the stand-in device does not measure (accuracy radius, direction, altitude, speed, satellites,
 * operator) reads 0.
 */
public class BDLocation {

    /** Fix type of a satellite (GPS) result, the type the stand-in client reports. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private final int locType;
    private final String addrStr;

    BDLocation(double latitude, double longitude, int locType, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.addrStr = addrStr;
    }

    /** A copy of another fix. */
    public BDLocation(BDLocation other) {
        this(other.latitude, other.longitude, other.locType, other.addrStr);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    /** The address, or null when the device setting gives a point without a city. */
    public String getAddrStr() {
        return addrStr;
    }

    public float getRadius() {
        return 0f;
    }

    public float getDirection() {
        return 0f;
    }

    public double getAltitude() {
        return 0d;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }
}
