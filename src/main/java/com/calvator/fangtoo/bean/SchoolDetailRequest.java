/*
 * Builds a school detail query from an Id plus four Boolean flags, each matching by name one of
 * the lists that SchoolDetailResult carries.
 */
package com.calvator.fangtoo.bean;

public class SchoolDetailRequest extends CityListBean {

    public Long Id;
    /**
     * The flags are Boolean wrappers, so each can be null as well as true or false, and a freshly
     * built request has all four null.
     */
    public Boolean HasBuildings;
    public Boolean HasRoundTrade;
    public Boolean HasRoundLease;
    public Boolean HasRoundBroker;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Boolean isHasBuildings() {
        return HasBuildings;
    }

    public void setHasBuildings(Boolean hasBuildings) {
        HasBuildings = hasBuildings;
    }

    public Boolean isHasRoundTrade() {
        return HasRoundTrade;
    }

    public void setHasRoundTrade(Boolean hasRoundTrade) {
        HasRoundTrade = hasRoundTrade;
    }

    public Boolean isHasRoundLease() {
        return HasRoundLease;
    }

    public void setHasRoundLease(Boolean hasRoundLease) {
        HasRoundLease = hasRoundLease;
    }

    public Boolean isHasRoundBroker() {
        return HasRoundBroker;
    }

    public void setHasRoundBroker(Boolean hasRoundBroker) {
        HasRoundBroker = hasRoundBroker;
    }
}
