// Stand-in for the Baidu Map SDK (the real one needs native libraries): the details of one POI.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Name and address of the point a detail search asked for.
 */
public class PoiDetailResult extends SearchResult {

    private String name;
    private String address;

    PoiDetailResult(ERRORNO error) {
        this.error = error;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
