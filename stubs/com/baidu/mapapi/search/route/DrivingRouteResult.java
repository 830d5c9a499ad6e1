// Stand-in for the Baidu Map SDK (the real one needs native libraries): the answer of a driving route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * The routes found, best first.
 */
public class DrivingRouteResult extends SearchResult {

    private List<DrivingRouteLine> routeLines;

    DrivingRouteResult(ERRORNO error) {
        this.error = error;
    }

    DrivingRouteResult(List<DrivingRouteLine> routeLines) {
        this.error = ERRORNO.NO_ERROR;
        this.routeLines = routeLines;
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
