/*
 * Pairs a MinYear to MaxYear range with two float rates, ProvidentRate and BizRate. The setters
 * store values without any check, so nothing keeps MinYear at or below MaxYear, and unset fields
 * read 0.
 */
package com.calvator.fangtoo.bean;

public class Rate {
    public int MinYear, MaxYear;
    public float ProvidentRate, BizRate;

    public int getMinYear() {
        return MinYear;
    }

    public void setMinYear(int minYear) {
        MinYear = minYear;
    }

    public int getMaxYear() {
        return MaxYear;
    }

    public void setMaxYear(int maxYear) {
        this.MaxYear = maxYear;
    }

    public float getProvidentRate() {
        return ProvidentRate;
    }

    public void setProvidentRate(float providentRate) {
        this.ProvidentRate = providentRate;
    }

    public float getBizRate() {
        return BizRate;
    }

    public void setBizRate(float bizRate) {
        this.BizRate = bizRate;
    }

}
