/*
 * Region with a name, a code and two coordinate pairs held as boxed Doubles. GisLat and GisLng are
 * public, while BLat and BLng are private and reached only through accessors.
 */
package com.calvator.fangtoo.bean;

public class Region {
    /**
     * Boxed Doubles stay null when a coordinate was never set, so callers that unbox them into
     * double must check for null first.
     */
    public Double GisLat;
    public Double GisLng;
    private Double BLat;
    private Double BLng;
    public String Name, Code;

    public Double getBLat() {
        return BLng;
    }

    public void setBLat(Double bLat) {
        BLng = bLat;
    }

    public Double getBLng() {
        return BLat;
    }

    public void setBLng(Double bLng) {
        BLat = bLng;
    }

    public Double getGisLat() {
        return GisLat;
    }

    public void setGisLat(Double gisLat) {
        GisLat = gisLat;
    }

    public Double getGisLng() {
        return GisLng;
    }

    public void setGisLng(Double gisLng) {
        GisLng = gisLng;
    }

    public String getName() {
        return Name;
    }

    public void setName(String code) {
        Name = code;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String parentCode) {
        Code = parentCode;
    }

}
