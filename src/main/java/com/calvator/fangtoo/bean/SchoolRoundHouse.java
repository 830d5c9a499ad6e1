/*
 * Describes one house entry and is the element type of both RoundLeases and RoundTrades in
 * SchoolDetailResult; it points to its building by BuildingId and carries the building's name
 * alongside.
 */
package com.calvator.fangtoo.bean;

public class SchoolRoundHouse {
    public long HouId;
    public long BuildingId;
    public String BuildingName;
    public String Pics;
    /**
     * The counts are primitive ints defaulting to 0, so a RoomCount of 0 may only mean no value
     * was set.
     */
    public int RoomCount;
    public int HollCount;
    public String Deck;
    /**
     * Floor and FloorCount are stored independently, and nothing here checks that Floor is at most
     * FloorCount.
     */
    public int Floor;
    public int FloorCount;
    /**
     * Price is read together with the PriceUnit text. A float keeps about seven significant
     * digits, so 1234567.89 is stored as 1234567.875.
     */
    public float Price;
    public String PriceUnit;

    public long getHouId() {
        return HouId;
    }

    public void setHouId(long houId) {
        HouId = houId;
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        BuildingId = buildingId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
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

    public String getDeck() {
        return Deck;
    }

    public void setDeck(String deck) {
        Deck = deck;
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
