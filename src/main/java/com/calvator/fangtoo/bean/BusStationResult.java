/*
 * Returns the bus stations found by one query as a list of BusStation entries, stored and returned
 * by reference.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BusStationResult extends BaseResponse {

    private static final long serialVersionUID = -8910748191974874837L;
    public ArrayList<BusStation> BusStations;

    public ArrayList<BusStation> getBusStations() {
        return BusStations;
    }

    public void setBusStations(ArrayList<BusStation> busStations) {
        BusStations = busStations;
    }

}
