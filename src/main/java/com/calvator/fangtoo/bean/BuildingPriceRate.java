/*
 * Gives one entry's id, name, rate and average price as primitives, so missing values read 0
 * rather than null. It is the element type of the Up and Down lists in BuildingPriceRateResult.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class BuildingPriceRate implements Serializable {
    public int Id;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public float Rate;

    public float getRate() {
        return Rate;
    }

    public void setRate(float rate) {
        Rate = rate;
    }

    public float getPriceAvg() {
        return PriceAvg;
    }

    public void setPriceAvg(float priceAvg) {
        PriceAvg = priceAvg;
    }

    public float PriceAvg;
}
