/*
 * Describes one bus line in one direction: its id and name, the stations along it, and a list of
 * GisPosition coordinates.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BusStation implements Serializable {

    private static final long serialVersionUID = 8149538098785270996L;
    /**
     * Integer wrapper, so a missing direction is null rather than 0.
     */
    public Integer Direction;
    public Long Id;
    public String Name;
    public ArrayList<GisPosition> Coords;
    public ArrayList<Station> Stations;

    public Integer getDirection() {
        return Direction;
    }

    public void setDirection(Integer direction) {
        Direction = direction;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ArrayList<GisPosition> getCoords() {
        return Coords;
    }

    public void setCoords(ArrayList<GisPosition> coords) {
        Coords = coords;
    }

    /**
     * Both list getters return the stored list itself, so changes a caller makes to it show up in
     * this object.
     */
    public ArrayList<Station> getStations() {
        return Stations;
    }

    public void setStations(ArrayList<Station> stations) {
        Stations = stations;
    }


}
