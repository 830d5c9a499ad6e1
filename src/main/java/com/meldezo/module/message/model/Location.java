package com.meldezo.module.message.model;

/**
 * A place sent in a chat message, stored as the message's JSON.
 */
public class Location {
    private String Name;
    private String Address;
    private double Lng;
    private double Lat;

    public Location(String name, String address, double lng, double lat) {
        Name = name;
        Address = address;
        Lng = lng;
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public double getLat() {
        return Lat;
    }
}
