// Stand-in for the Baidu Map SDK (the real one needs native libraries): an end of a route request.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/**
 * The start or end of a route request, given by a point.
 */
public class PlanNode {

    final LatLng location;

    private PlanNode(LatLng location) {
        this.location = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }
}
