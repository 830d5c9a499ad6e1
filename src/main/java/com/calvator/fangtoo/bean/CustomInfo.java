package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * A named entry with a numeric code: a list choice (a year, a repayment period) or a search
 * history item (type 2 bus line, 3 school), which may carry an address and a position.
 */
public class CustomInfo implements Serializable {
    private String name;
    private Integer code;
    private Integer type;
    private String address;
    private Double lat;
    private Double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
