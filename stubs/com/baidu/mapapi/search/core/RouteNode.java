// Stand-in for the Baidu Map SDK (the real one needs native libraries): an end of a route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * The start or the end of a route, or a station.
 */
public class RouteNode {

    private LatLng location;
    private String title;
    private String uid;

    public LatLng getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
