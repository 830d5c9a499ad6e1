/*
 * Holds one school's detail data on top of the paging data from PageResultBean: descriptive scalar
 * fields, two coordinate pairs and four nested lists. Every field is public, so the getters, the
 * setters and direct field access all read and write the same value. The four lists start as null
 * and stay null until a setter or a direct assignment fills them, so callers must check before
 * iterating.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class SchoolDetailResult extends PageResultBean {
    /**
     * The scalars are primitives, so an unset long, int or double reads as 0 and cannot be told
     * apart from a real zero.
     */
    public long Id;
    public String BuildingName;
    public String RegionName;
    public String Photo;
    /**
     * Kept as a String, so no arithmetic is done on it here.
     */
    public String RandAvgPrice;
    public int SchoolLevel;
    public long BuildingCount;
    public long TradeCount;
    public String Address;
    /**
     * EposX and EposY are whole numbers held in longs, kept apart from the double pair GisLat and
     * GisLng; nothing in this class converts one pair into the other.
     */
    public long EposX;
    public long EposY;
    public double GisLat;
    public double GisLng;
    public String OwnerTel;
    public String ProjectIntru;
    public ArrayList<SchoolBuilding> Buildings;
    /**
     * RoundLeases and RoundTrades share the SchoolRoundHouse element type, while RoundBrokers
     * holds Broker items.
     */
    public ArrayList<SchoolRoundHouse> RoundLeases;
    public ArrayList<Broker> RoundBrokers;
    public ArrayList<SchoolRoundHouse> RoundTrades;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getRandAvgPrice() {
        return RandAvgPrice;
    }

    public void setRandAvgPrice(String randAvgPrice) {
        RandAvgPrice = randAvgPrice;
    }

    public int getSchoolLevel() {
        return SchoolLevel;
    }

    public void setSchoolLevel(int schoolLevel) {
        SchoolLevel = schoolLevel;
    }

    public long getBuildingCount() {
        return BuildingCount;
    }

    public void setBuildingCount(long buildingCount) {
        BuildingCount = buildingCount;
    }

    public long getTradeCount() {
        return TradeCount;
    }

    public void setTradeCount(long tradeCount) {
        TradeCount = tradeCount;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public long getEposX() {
        return EposX;
    }

    public void setEposX(long eposX) {
        EposX = eposX;
    }

    public long getEposY() {
        return EposY;
    }

    public void setEposY(long eposY) {
        EposY = eposY;
    }

    public double getGisLat() {
        return GisLat;
    }

    public void setGisLat(double gisLat) {
        GisLat = gisLat;
    }

    public double getGisLng() {
        return GisLng;
    }

    public void setGisLng(double gisLng) {
        GisLng = gisLng;
    }

    public String getOwnerTel() {
        return OwnerTel;
    }

    public void setOwnerTel(String ownerTel) {
        OwnerTel = ownerTel;
    }

    public String getProjectIntru() {
        return ProjectIntru;
    }

    public void setProjectIntru(String projectIntru) {
        ProjectIntru = projectIntru;
    }

    public ArrayList<SchoolBuilding> getBuildings() {
        return Buildings;
    }

    /**
     * Each list setter stores the caller's list reference rather than a copy, so later changes to
     * that list show through the getter.
     */
    public void setBuildings(ArrayList<SchoolBuilding> buildings) {
        Buildings = buildings;
    }

    public ArrayList<SchoolRoundHouse> getRoundTrades() {
        return RoundTrades;
    }

    public void setRoundTrades(ArrayList<SchoolRoundHouse> roundTrades) {
        RoundTrades = roundTrades;
    }

    public ArrayList<SchoolRoundHouse> getRoundLeases() {
        return RoundLeases;
    }

    public void setRoundLeases(ArrayList<SchoolRoundHouse> roundLeases) {
        RoundLeases = roundLeases;
    }

    public ArrayList<Broker> getRoundBrokers() {
        return RoundBrokers;
    }

    public void setRoundBrokers(ArrayList<Broker> roundBrokers) {
        RoundBrokers = roundBrokers;
    }
}
