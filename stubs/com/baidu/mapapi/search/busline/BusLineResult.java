// Stand-in for the Baidu Map SDK (the real one needs native libraries): the answer of a bus line search.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * A bus line: its name and its stations in order.
 */
public class BusLineResult extends SearchResult {

    private String busLineName;
    private List<BusStation> stations;

    BusLineResult(ERRORNO error) {
        this.error = error;
    }

    BusLineResult(String busLineName, List<BusStation> stations) {
        this.error = ERRORNO.NO_ERROR;
        this.busLineName = busLineName;
        this.stations = stations;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public List<BusStation> getStations() {
        return stations;
    }

    /** A station of a bus line: its title, uid and location. */
    public static class BusStation extends RouteNode {
    }
}
