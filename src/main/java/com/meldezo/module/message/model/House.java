/*
 * Represents one house for display: id, description text, picture, room and hall counts, reference
 * price with its unit, building area and floor position. It implements Serializable so instances
 * can pass through Java object serialization. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding, removing or renaming a field changes it.
 */
package com.meldezo.module.message.model;

import java.io.Serializable;

public class House implements Serializable{
    private long HouId;
    private String HouseCommend;
    private String Pic;
    private int RoomCount;
    private int HollCount;
    /**
     * A float holds about seven significant digits, so large prices are not exact. For example,
     * 16777217 is stored as 16777216. The unit lives only in PriceUnit.
     */
    private float RefPrice;
    private String PriceUnit;
    private float BldgArea;
    /**
     * Floor and FloorCount are independent; nothing checks Floor <= FloorCount.
     */
    private int Floor;
    private int FloorCount;
    /**
     * Public with no accessors, and not set by the ten-argument constructor. It remains 0 unless
     * assigned directly.
     */
    public int HouseType;

    public House() {
    }

    /**
     * Parameter order differs from SendHouse's constructor: here refPrice and priceUnit come
     * before bldgArea.
     */
    public House(long houId, String houseCommend, String pic, int roomCount,
                 int hollCount, float refPrice, String priceUnit, float bldgArea,
                 int floor, int floorCount) {
        HouId = houId;
        HouseCommend = houseCommend;
        Pic = pic;
        RoomCount = roomCount;
        HollCount = hollCount;
        RefPrice = refPrice;
        PriceUnit = priceUnit;
        BldgArea = bldgArea;
        Floor = floor;
        FloorCount = floorCount;
    }

    public long getHouId() {
        return HouId;
    }

    public void setHouId(long houId) {
        HouId = houId;
    }

    public String getHouseCommend() {
        return HouseCommend;
    }

    public void setHouseCommend(String houseCommend) {
        HouseCommend = houseCommend;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public int getRoomCount() {
        return RoomCount;
    }

    public void setRoomCount(int roomCount) {
        RoomCount = roomCount;
    }

    public int getHollCount() {
        return HollCount;
    }

    public void setHollCount(int hollCount) {
        HollCount = hollCount;
    }

    public float getRefPrice() {
        return RefPrice;
    }

    public void setRefPrice(float refPrice) {
        RefPrice = refPrice;
    }

    public String getPriceUnit() {
        return PriceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        PriceUnit = priceUnit;
    }

    public float getBldgArea() {
        return BldgArea;
    }

    public void setBldgArea(float bldgArea) {
        BldgArea = bldgArea;
    }

    public int getFloor() {
        return Floor;
    }

    public void setFloor(int floor) {
        Floor = floor;
    }

    public int getFloorCount() {
        return FloorCount;
    }

    public void setFloorCount(int floorCount) {
        FloorCount = floorCount;
    }
}
