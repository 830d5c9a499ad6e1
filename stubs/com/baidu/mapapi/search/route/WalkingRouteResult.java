// Stand-in for the Baidu Map SDK (the real one needs native libraries): the answer of a walking route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * The routes found, best first.
 */
public class WalkingRouteResult extends SearchResult {

    private List<WalkingRouteLine> routeLines;

    WalkingRouteResult(ERRORNO error) {
        this.error = error;
    }

    WalkingRouteResult(List<WalkingRouteLine> routeLines) {
        this.error = ERRORNO.NO_ERROR;
        this.routeLines = routeLines;
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
