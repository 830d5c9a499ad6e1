// Stand-in for the Baidu Map SDK (the real one needs native libraries): one step of a route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * A step of a route: the points it passes.
 */
public class RouteStep {

    private List<LatLng> wayPoints;

    protected RouteStep() {
    }

    public void setWayPoints(List<LatLng> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }
}
