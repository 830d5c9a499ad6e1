// Stand-in for the Baidu Map SDK (the real one needs native libraries): a change of the map's camera.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * A camera change made by {@link MapStatusUpdateFactory} and applied by {@link BaiduMap}: a new
 * centre and/or zoom, a whole status, or a rectangle to fit.
 */
public final class MapStatusUpdate {

    final MapStatus status;
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLng target, float zoom, LatLngBounds bounds) {
        this.status = status;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
