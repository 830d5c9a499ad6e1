// Stand-in for the Baidu Map SDK (the real one needs native libraries): a geographic point.
package com.baidu.mapapi.model;

/**
 * An immutable latitude/longitude pair in degrees.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
