// Stand-in for the Baidu Map SDK (the real one needs native libraries): a detail search by POI id.
package com.baidu.mapapi.search.poi;

/**
 * The uid of the point a detail search asks about.
 */
public class PoiDetailSearchOption {

    public String mUid;

    public PoiDetailSearchOption poiUid(String uid) {
        mUid = uid;
        return this;
    }
}
