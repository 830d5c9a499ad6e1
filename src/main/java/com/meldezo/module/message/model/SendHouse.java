/*
 * Holds one listed house as used in LeaseList and TradeList: id, region, board and building names,
 * description, room and hall counts, area, reference price, pictures and floor data. Unlike House,
 * it has no price unit or type field and does not implement Serializable. All fields are plain
 * mutable state with no validation.
 */
package com.meldezo.module.message.model;

/**
 * 放租/在售房源
 */

public class SendHouse {
    private long Id;
    private String RegionName;
    private String BoardName;
    private String BuildingName;
    private String HouseCommend;
    private int RoomCount;
    private int HollCount;
    /**
     * A float keeps about seven significant digits, so values such as 16777217 are stored as
     * 16777216.
     */
    private float BldgArea;
    private float RefPrice;
    /**
     * A single String; splitting it into several pictures is left to the reader.
     */
    private String Pics;
    /**
     * Floor and FloorCount are independent; nothing checks Floor <= FloorCount.
     */
    private int Floor;
    private int FloorCount;

    public SendHouse() {
    }

    /**
     * Parameter order differs from field order: buildingName comes before regionName and
     * boardName, three adjacent Strings. bldgArea comes before refPrice, the reverse of House's
     * constructor. A swapped call compiles silently.
     */
    public SendHouse(long id, String buildingName, String regionName, String boardName, String houseCommend, int roomCount, int hollCount, float bldgArea, float refPrice, String pics, int floor, int floorCount) {
        Id = id;
        BuildingName = buildingName;
        RegionName = regionName;
        BoardName = boardName;
        HouseCommend = houseCommend;
        RoomCount = roomCount;
        HollCount = hollCount;
        BldgArea = bldgArea;
        RefPrice = refPrice;
        Pics = pics;
        Floor = floor;
        FloorCount = floorCount;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getBoardName() {
        return BoardName;
    }

    public void setBoardName(String boardName) {
        BoardName = boardName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public String getHouseCommend() {
        return HouseCommend;
    }

    public void setHouseCommend(String houseCommend) {
        HouseCommend = houseCommend;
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

    public float getBldgArea() {
        return BldgArea;
    }

    public void setBldgArea(float bldgArea) {
        BldgArea = bldgArea;
    }

    public float getRefPrice() {
        return RefPrice;
    }

    public void setRefPrice(float refPrice) {
        RefPrice = refPrice;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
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
