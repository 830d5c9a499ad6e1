// Stand-in for the Baidu Map SDK (the real one needs native libraries): the answer of a transit route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * The routes found, best first.
 */
public class TransitRouteResult extends SearchResult {

    private List<TransitRouteLine> routeLines;

    TransitRouteResult(ERRORNO error) {
        this.error = error;
    }

    TransitRouteResult(List<TransitRouteLine> routeLines) {
        this.error = ERRORNO.NO_ERROR;
        this.routeLines = routeLines;
    }

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
