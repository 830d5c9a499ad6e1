// Stand-in for the Baidu Map SDK (the real one needs native libraries): the camera of a map.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Where a map looks: centre, zoom level, rotation, overlook, the screen point the centre sits on,
 * and (in a status a map reports) the visible rectangle.
 */
public final class MapStatus {

    public final float rotate;
    public final LatLng target;
    public final float overlook;
    public final float zoom;
    public final Point targetScreen;
    /** The visible rectangle; set in the statuses {@link BaiduMap#getMapStatus()} reports. */
    public final LatLngBounds bound;

    MapStatus(float rotate, LatLng target, float overlook, float zoom, Point targetScreen, LatLngBounds bound) {
        this.rotate = rotate;
        this.target = target;
        this.overlook = overlook;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
        this.bound = bound;
    }

    /** Builds a status; unset parts stay unset and keep the map's current value when applied. */
    public static final class Builder {

        private float rotate = Float.NaN;
        private LatLng target;
        private float overlook = Float.NaN;
        private float zoom = Float.NaN;
        private Point targetScreen;

        public Builder() {
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            this.targetScreen = targetScreen;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(rotate, target, overlook, zoom, targetScreen, null);
        }
    }
}
