/*
 * One station with an Id, an Index, a Name and a GisPosition Coord, Serializable with a fixed
 * serialVersionUID.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class Station implements Serializable {

    private static final long serialVersionUID = -1720317195545736121L;
    /**
     * Default serialization writes Coord too, so a Station only serializes if its GisPosition
     * value is serializable or null.
     */
    public GisPosition Coord;
    public Long Id;

    public Long Index;

    public String Name;

    public GisPosition getCoord() {
        return Coord;
    }

    public void setCoord(GisPosition coord) {
        Coord = coord;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Long getIndex() {
        return Index;
    }

    public void setIndex(Long index) {
        Index = index;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
