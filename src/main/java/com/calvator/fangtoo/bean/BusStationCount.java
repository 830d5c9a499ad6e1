/*
 * Holds one stop's id, name, position and a count. The numbers are primitives, so unset values
 * read 0, and StopName is the only field that can be null.
 */
package com.calvator.fangtoo.bean;

public class BusStationCount {


    public long StopId;
    public String StopName;
    public double GisLat;
    public double GisLng;
    public long Count;

    public long getStopId() {
        return StopId;
    }

    public void setStopId(long stopId) {
        StopId = stopId;
    }

    public String getStopName() {
        return StopName;
    }

    public void setStopName(String stopName) {
        StopName = stopName;
    }

    public double getGisLat() {
        return GisLat;
    }

    public void setGisLat(double gisLat) {
        GisLat = gisLat;
    }

    public double getGisLng() {
        return GisLng;
    }

    public void setGisLng(double gisLng) {
        GisLng = gisLng;
    }

    public long getCount() {
        return Count;
    }

    public void setCount(long count) {
        Count = count;
    }

}
