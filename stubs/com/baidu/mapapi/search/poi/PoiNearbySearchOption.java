// Stand-in for the Baidu Map SDK (the real one needs native libraries): a keyword search around a point.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * What {@link PoiSearch#searchNearby(PoiNearbySearchOption)} looks for: a keyword within a radius
 * (metres) of a point.
 */
public class PoiNearbySearchOption {

    public String mKeyword;
    public LatLng mLocation;
    public int mRadius = -1;

    public PoiNearbySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        mRadius = radius;
        return this;
    }
}
