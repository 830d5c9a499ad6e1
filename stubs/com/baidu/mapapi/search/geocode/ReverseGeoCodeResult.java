// Stand-in for the Baidu Map SDK (the real one needs native libraries): the answer of a reverse-geocoding search.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * The address of a point and the points of interest near it.
 */
public class ReverseGeoCodeResult extends SearchResult {

    private String address;
    private List<PoiInfo> poiList;

    ReverseGeoCodeResult(ERRORNO error) {
        this.error = error;
    }

    public String getAddress() {
        return address;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
