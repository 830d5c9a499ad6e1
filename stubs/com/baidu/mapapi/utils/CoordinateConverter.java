// Stand-in for the Baidu Map SDK (the real one needs native libraries): converts coordinates to BD-09.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts a point of another coordinate system to Baidu's BD-09. COMMON (GCJ-02) points get the
 * published GCJ-02 to BD-09 formula.
 */
public class CoordinateConverter {

    /** Source coordinate systems. */
    public enum CoordType {
        COMMON
    }

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    /** Null when the point or the source system is missing. */
    public LatLng convert() {
        if (coord == null || from == null) {
            return null;
        }
        double x = coord.longitude;
        double y = coord.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
