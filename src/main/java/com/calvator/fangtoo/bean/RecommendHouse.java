/*
 * Serializable record of a house, holding feature flags, ids, a picture and text labels, price,
 * area, and room, hall and floor counts. The ten private booleans, IsOnly through HasSubway plus
 * IsVideo, can only be reached through their get/set pairs. The remaining fields are public and
 * also have accessors, except BuildingName, BldgArea and RefPrice, which have getters only. Every
 * boolean getter uses a get prefix rather than is.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * 推荐房源信息JavaBean
 */
public class RecommendHouse implements Serializable {

    /**
     * The explicit id keeps Java serialization working across compatible member changes.
     * RecommendNewHouse declares the same number, which does not clash because the id is only
     * compared within one class.
     */
    private static final long serialVersionUID = 5764812205069850950L;
    private boolean IsOnly;
    private boolean IsExclusive;
    private boolean HasKey;
    private boolean HasParking;
    private boolean IsFullFive;
    private boolean IsBagCheck;
    private boolean IsAppliancesComplete;
    private boolean IsSeeAnytime;
    private boolean HasSubway;
    /**
     * These five flags are public and also have get/set pairs, so callers may read and write them
     * either way.
     */
    public boolean IsUrgentSale;
    public boolean IsUrgentRent;
    public boolean IsSchoolHouse;
    public boolean IsHot;
    public boolean IsTaxless;
    /**
     * Primitive numeric fields read 0 when never set, so a zero Id, price, area or count cannot be
     * told apart from a missing one.
     */
    public long Id;
    public long BuildingId;
    public String Pic;
    public String HouseCommend;
    public String DeckName;
    public String Deck;
    public String NewHouseType;
    public String BoardName;
    /**
     * RefPrice and BldgArea are floats, so each decimal value is stored as the nearest float
     * rather than exactly.
     */
    public float RefPrice;
    public String RentWay;
    public String Direct;
    public float BldgArea;
    public int RoomCount;
    public int HollCount;
    public int Floor;
    public int FloorCount;
    public String BuildingName;
    /**
     * The only flag initialised to true. A new instance reports getIsVideo() as true until
     * setIsVideo(false) is called, while every other boolean starts false.
     */
    private boolean IsVideo = true;

    /**
     * BuildingName, BldgArea and RefPrice have no setters, so writes to them go through the public
     * fields.
     */
    public String getBuildingName() {
        return BuildingName;
    }

    public float getBldgArea() {
        return BldgArea;
    }

    public float getRefPrice() {
        return RefPrice;
    }

    public boolean getIsOnly() {
        return IsOnly;
    }

    /**
     * The parameter named because is simply the new value stored into IsOnly.
     */
    public void setIsOnly(boolean because) {
        this.IsOnly = because;
    }

    public boolean getIsExclusive() {
        return IsExclusive;
    }

    public void setIsExclusive(boolean isExclusive) {
        IsExclusive = isExclusive;
    }

    public boolean getHasKey() {
        return HasKey;
    }

    public void setHasKey(boolean hasKey) {
        HasKey = hasKey;
    }

    public boolean getHasParking() {
        return HasParking;
    }

    public void setHasParking(boolean hasParking) {
        HasParking = hasParking;
    }

    public boolean getIsFullFive() {
        return IsFullFive;
    }

    public void setIsFullFive(boolean isFullFive) {
        IsFullFive = isFullFive;
    }

    public boolean getIsBagCheck() {
        return IsBagCheck;
    }

    public void setIsBagCheck(boolean isBagCheck) {
        IsBagCheck = isBagCheck;
    }

    public boolean getIsAppliancesComplete() {
        return IsAppliancesComplete;
    }

    public void setIsAppliancesComplete(boolean isAppliancesComplete) {
        IsAppliancesComplete = isAppliancesComplete;
    }

    public boolean getIsSeeAnytime() {
        return IsSeeAnytime;
    }

    public void setIsSeeAnytime(boolean isSeeAnytime) {
        IsSeeAnytime = isSeeAnytime;
    }

    public boolean getHasSubway() {
        return HasSubway;
    }

    public void setHasSubway(boolean hasSubway) {
        HasSubway = hasSubway;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(long buildingId) {
        BuildingId = buildingId;
    }

    public String getHouseCommend() {
        return HouseCommend;
    }

    public void setHouseCommend(String houseCommend) {
        HouseCommend = houseCommend;
    }

    public String getBoardName() {
        return BoardName;
    }

    public void setBoardName(String boardName) {
        BoardName = boardName;
    }

    public String getRentWay() {
        return RentWay;
    }

    public void setRentWay(String rentWay) {
        RentWay = rentWay;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getPriceUnit() {
        return PriceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        PriceUnit = priceUnit;
    }

    /**
     * Declared after its accessors, which still work on it because Java resolves fields regardless
     * of declaration order.
     */
    public String PriceUnit;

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

    public String getDeckName() {
        return DeckName;
    }

    public void setDeckName(String deckName) {
        DeckName = deckName;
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

    public String getDirect() {
        return Direct;
    }

    public void setDirect(String direct) {
        Direct = direct;
    }

    public boolean getIsUrgentRent() {
        return IsUrgentRent;
    }

    public void setIsUrgentRent(boolean isUrgentRent) {
        IsUrgentRent = isUrgentRent;
    }

    public boolean getIsSchoolHouse() {
        return IsSchoolHouse;
    }

    public void setIsSchoolHouse(boolean isSchoolHouse) {
        IsSchoolHouse = isSchoolHouse;
    }

    public boolean getIsHot() {
        return IsHot;
    }

    public void setIsHot(boolean isHot) {
        IsHot = isHot;
    }

    public boolean getIsTaxless() {
        return IsTaxless;
    }

    public void setIsTaxless(boolean isTaxless) {
        IsTaxless = isTaxless;
    }

    public boolean getIsUrgentSale() {
        return IsUrgentSale;
    }

    public void setIsUrgentSale(boolean isUrgentSale) {
        IsUrgentSale = isUrgentSale;
    }

    public String getDeck() {
        return Deck;
    }

    public void setDeck(String deck) {
        Deck = deck;
    }

    public String getNewHouseType() {
        return NewHouseType;
    }

    public void setNewHouseType(String newHouseType) {
        NewHouseType = newHouseType;
    }

    /**
     * Returns true on a fresh instance because of the field initialiser.
     */
    public boolean getIsVideo() {
        return IsVideo;
    }

    public void setIsVideo(boolean isVideo) {
        IsVideo = isVideo;
    }

}
