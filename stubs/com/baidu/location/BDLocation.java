// Stand-in for the Baidu location SDK (the real one needs native libraries): one location fix.
package com.baidu.location;

/**
 * A location fix as {@link LocationClient} reports it: coordinates in degrees and the fix type.
 */
public class BDLocation {

    /** Fix type of a satellite (GPS) result, the type the stand-in client reports. */
    public static final int TypeGpsLocation = 61;

    private final double latitude;
    private final double longitude;
    private final int locType;

    BDLocation(double latitude, double longitude, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }
}
