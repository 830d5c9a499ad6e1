/*
 * Holds one suggestion row as a serializable value with a getter and setter per field, so it can
 * be filled field by field and carried in serialized form.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * One new-house search suggestion; an id of 0 stands for free text.
 */
public class NewHouseTips implements Serializable {

    private static final long serialVersionUID = -6120437559181736620L;

    public int id;
    public String name;
    /**
     * Both coordinates read 0.0 until set, which can't be told apart from a real point at zero.
     */
    public double latitude;
    public double longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
