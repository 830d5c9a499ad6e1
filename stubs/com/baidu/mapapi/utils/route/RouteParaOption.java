// Stand-in for the Baidu Map SDK (the real one needs native libraries): what to plan in the Baidu Maps app.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

/**
 * The start, end and city of a route handed to the Baidu Maps app.
 */
public class RouteParaOption {

    LatLng startPoint;
    LatLng endPoint;
    String cityName;

    public RouteParaOption startPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public RouteParaOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }
}
