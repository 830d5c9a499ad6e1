// Stand-in for the Baidu Map SDK (the real one needs native libraries): screen/geographic conversion.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts between screen pixels of the map view and coordinates, for the map's status at the
 * time of the call. The stand-in uses a Web-Mercator plane of 256 * 2^zoom density-independent
 * pixels around the world, with the map's target on its target screen point (the view centre by
 * default).
 */
public final class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) {
            return null;
        }
        return map.fromScreen(point.x, point.y);
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        float[] xy = map.toScreen(latLng);
        return new Point(Math.round(xy[0]), Math.round(xy[1]));
    }

    /** Mercator x of a longitude, 0..1 from west to east. */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Mercator y of a latitude, 0..1 from north to south. */
    static double mercatorY(double latitude) {
        double lat = Math.max(-85.0511, Math.min(85.0511, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitudeOf(double y) {
        double n = Math.PI - 2.0 * Math.PI * y;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
