/*
 * Holds a set of housing criteria: a type code, a room count, low and high bounds for area and
 * price, and a region and a board, each given as a code or id plus a display name. Every field is
 * plain state with no validation.
 */
package com.meldezo.module.message.model;

public class BuyRent {
    /**
     * Any int is accepted; no list of allowed codes is enforced.
     */
    private int Type;
    private int RoomCount;
    /**
     * Low and High values are stored independently. Nothing requires Low <= High, and the
     * no-argument constructor leaves both bounds at 0.0, so a reader treating them as a range must
     * handle inverted or zero bounds.
     */
    private double LowArea;
    private double HighArea;
    private double LowPrice;
    private double HighPrice;
    /**
     * Each code or id and its name have separate setters. Changing RegionCode or BoardId does not
     * update the matching name.
     */
    private String RegionCode;
    private String RegionName;
    private String BoardId;
    private String BoardName;

    public BuyRent() {
    }

    /**
     * Arguments follow field order. lowArea, highArea, lowPrice and highPrice are four adjacent
     * doubles, so a misordered call compiles without error.
     */
    public BuyRent(int type, int roomCount, double lowArea, double highArea, double lowPrice, double highPrice, String regionCode, String regionName, String boardId, String boardName) {
        Type = type;
        RoomCount = roomCount;
        LowArea = lowArea;
        HighArea = highArea;
        LowPrice = lowPrice;
        HighPrice = highPrice;
        RegionCode = regionCode;
        RegionName = regionName;
        BoardId = boardId;
        BoardName = boardName;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getRoomCount() {
        return RoomCount;
    }

    public void setRoomCount(int roomCount) {
        RoomCount = roomCount;
    }

    public double getLowArea() {
        return LowArea;
    }

    public void setLowArea(double lowArea) {
        LowArea = lowArea;
    }

    public double getHighArea() {
        return HighArea;
    }

    public void setHighArea(double highArea) {
        HighArea = highArea;
    }

    public double getLowPrice() {
        return LowPrice;
    }

    public void setLowPrice(double lowPrice) {
        LowPrice = lowPrice;
    }

    public double getHighPrice() {
        return HighPrice;
    }

    public void setHighPrice(double highPrice) {
        HighPrice = highPrice;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getBoardId() {
        return BoardId;
    }

    public void setBoardId(String boardId) {
        BoardId = boardId;
    }

    public String getBoardName() {
        return BoardName;
    }

    public void setBoardName(String boardName) {
        BoardName = boardName;
    }
}
