// Stand-in for the Baidu Map SDK (the real one needs native libraries): a line on a map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * A line through points, drawn in a colour and width; the code uses it only as a type.
 */
public final class Polyline extends Overlay {

    List<LatLng> points;
    int color;
    int width;

    Polyline() {
    }
}
