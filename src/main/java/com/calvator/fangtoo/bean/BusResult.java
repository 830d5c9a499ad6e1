/*
 * Wraps a page of Bus lines. The list's setter is named setBusest, and the public field can also
 * be set directly.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BusResult extends PageResultBean {
    private static final long serialVersionUID = -7221893442720418598L;

    public ArrayList<Bus> Buses;

    public ArrayList<Bus> getBuses() {
        return Buses;
    }

    public void setBusest(ArrayList<Bus> buses) {
        Buses = buses;
    }



}
