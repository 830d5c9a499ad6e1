/*
 * Serializable house record with a long Id, a name, a float area and price, and a price-unit
 * string, each behind a plain getter and setter.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or changing
 * members therefore stops instances serialized earlier from reading back.
 */
public class OtherHouse implements Serializable {

    public long Id;
    public String Name;
    public float Area;
    public float Price;
    public String PriceUnit;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public float getArea() {
        return Area;
    }

    public void setArea(float area) {
        Area = area;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public String getPriceUnit() {
        return PriceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        PriceUnit = priceUnit;
    }

}
