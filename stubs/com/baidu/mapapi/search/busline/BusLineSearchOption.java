// Stand-in for the Baidu Map SDK (the real one needs native libraries): a bus line request.
package com.baidu.mapapi.search.busline;

/**
 * Which bus line (its uid, from a POI search) in which city is asked for.
 */
public class BusLineSearchOption {

    public String mCity;
    public String mUid;

    public BusLineSearchOption city(String city) {
        mCity = city;
        return this;
    }

    public BusLineSearchOption uid(String uid) {
        mUid = uid;
        return this;
    }
}
