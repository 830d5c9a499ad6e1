// Stand-in for the Baidu Map SDK (the real one needs native libraries): the answer of a kind of route search the code never makes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Answer type of a route search the code does not make.
 */
public class IndoorRouteResult extends SearchResult {

    IndoorRouteResult() {
    }
}
