/*
 * Holds the detail response for one building: address, age, counts and prices, plus lists of
 * exchanges, images, recommended trade and lease houses and nearby brokers, and one price chart.
 * It extends BaseResponse, so whatever that base class carries travels with these fields. Every
 * instance field except BLat and BLng is public, so it can be read or written directly as well as
 * through its accessor pair. No method computes or validates anything: values come back exactly as
 * they were set.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BuildingDetailResultBean extends BaseResponse {

    /**
     * Fixes the Java serialization version. Serialized instances stay readable after compatible
     * field changes only while this value is kept.
     */
    private static final long serialVersionUID = -285177535393437172L;
    public String Address;
    public String BirthYear;
    /**
     * Private and primitive: an unset value reads as 0.0, and outside code reaches it only through
     * getBLng and setBLng.
     */
    private double BLat;
    /**
     * Also private. Its only accessors are getBLat and setBLat.
     */
    private double BLng;
    /**
     * BoardId is a Long wrapper, so null means the board id was absent. Primitive double fields
     * such as BuildAvgPrice default to 0.0 and cannot show that a value is missing.
     */
    public Long BoardId;

    public String BoardName;
    public double BuildAvgPrice;
    /**
     * BuildingIds is a single String, not a list, and nothing in this class splits it into
     * separate ids.
     */
    public String BuildingIds;
    public String BuildingName;
    public String BuildingSize;
    public String BuildingType;
    public String BusLines;
    public String CompanyName;
    /**
     * Lists are stored by reference: each setter keeps the caller's list and each getter hands
     * that same list back, so a change made through either side shows in this object.
     */
    public ArrayList<Exchange> Exchanges;
    public double FixManagePrice;
    public String FloorStatus;
    /**
     * GisLat and GisLng are a primitive pair kept apart from BLat and BLng. Nothing here converts
     * between the two pairs or keeps them in step.
     */
    public double GisLat;
    public double GisLng;
    public String GreenRate;
    public Long HalfYearExCount;
    public double HangRate;
    public Long Id;
    public ArrayList<BuildingImg> Imgs;
    public Long LeaseCount;
    /**
     * LeaseHouses and TradeHouses share the RecommendHouse element type, so only the field an
     * entry sits in tells a lease entry from a trade entry.
     */
    public ArrayList<RecommendHouse> LeaseHouses;
    public String MatialComp;
    public String MotoPos;
    public String Photo;

    /**
     * A single chart object rather than a list; it stays null until it is set.
     */
    public HangPriceChart PriceChart;
    public String ProjectArea;
    public String ProjectIntru;
    public String RegionCode;
    public String RegionName;
    public ArrayList<RoundBroker> RoundBrokers;
    public String Schools;
    public Long SellCount;
    public String SubWayLines;
    public Long TotalHouse;
    public Long TradeCount;
    public double TradeExPriceAvg;
    public double TradeExPriceRate;
    public ArrayList<RecommendHouse> TradeHouses;

    public String VolumeRate;

    // The latitude accessors read and write the BLng field, and vice versa.
    public double getBLat() {
        return BLng;
    }

    public void setBLat(double value) {
        this.BLng = value;
    }

    /**
     * getBLng and setBLng form a matched pair over BLat, so a value written by setBLng comes back
     * from getBLng.
     */
    public double getBLng() {
        return BLat;
    }

    public void setBLng(double value) {
        this.BLat = value;
    }

    /**
     * Id is a Long wrapper. A caller that unboxes a null Id to a long gets a NullPointerException.
     */
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }


    public Long getBoardId() {
        return BoardId;
    }

    public void setBoardId(Long boardId) {
        BoardId = boardId;
    }

    public String getBoardName() {
        return BoardName;
    }

    public void setBoardName(String boardName) {
        BoardName = boardName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }


    public String getBuildingType() {
        return BuildingType;
    }

    public void setBuildingType(String buildingType) {
        BuildingType = buildingType;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBuildingSize() {
        return BuildingSize;
    }

    public void setBuildingSize(String buildingSize) {
        BuildingSize = buildingSize;
    }

    public String getBirthYear() {
        return BirthYear;
    }

    public void setBirthYear(String birthYear) {
        BirthYear = birthYear;
    }

    /**
     * The count fields are Long wrappers, so null separates "not sent" from a real count of 0.
     */
    public Long getTotalHouse() {
        return TotalHouse;
    }

    public void setTotalHouse(Long totalHouse) {
        TotalHouse = totalHouse;
    }

    public Long getTradeCount() {
        return TradeCount;
    }

    public void setTradeCount(Long tradeCount) {
        TradeCount = tradeCount;
    }

    public Long getLeaseCount() {
        return LeaseCount;
    }

    public void setLeaseCount(Long leaseCount) {
        LeaseCount = leaseCount;
    }

    public Long getHalfYearExCount() {
        return HalfYearExCount;
    }

    public void setHalfYearExCount(Long halfYearExCount) {
        HalfYearExCount = halfYearExCount;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getSchools() {
        return Schools;
    }

    public void setSchools(String schools) {
        Schools = schools;
    }

    public String getProjectIntru() {
        return ProjectIntru;
    }

    public void setProjectIntru(String projectIntru) {
        ProjectIntru = projectIntru;
    }

    public String getFloorStatus() {
        return FloorStatus;
    }

    public void setFloorStatus(String floorStatus) {
        FloorStatus = floorStatus;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getMatialComp() {
        return MatialComp;
    }

    public void setMatialComp(String matialComp) {
        MatialComp = matialComp;
    }

    public String getVolumeRate() {
        return VolumeRate;
    }

    public void setVolumeRate(String volumeRate) {
        VolumeRate = volumeRate;
    }

    public String getGreenRate() {
        return GreenRate;
    }

    public void setGreenRate(String greenRate) {
        GreenRate = greenRate;
    }

    public String getProjectArea() {
        return ProjectArea;
    }

    public void setProjectArea(String projectArea) {
        ProjectArea = projectArea;
    }

    public String getMotoPos() {
        return MotoPos;
    }

    public void setMotoPos(String motoPos) {
        MotoPos = motoPos;
    }

    public double getFixManagePrice() {
        return FixManagePrice;
    }

    public void setFixManagePrice(double fixManagePrice) {
        FixManagePrice = fixManagePrice;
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

    public String getBusLines() {
        return BusLines;
    }

    public void setBusLines(String busLines) {
        BusLines = busLines;
    }

    public String getSubWayLines() {
        return SubWayLines;
    }

    public void setSubWayLines(String subWayLines) {
        SubWayLines = subWayLines;
    }

    public double getBuildAvgPrice() {
        return BuildAvgPrice;
    }

    public void setBuildAvgPrice(double buildAvgPrice) {
        BuildAvgPrice = buildAvgPrice;
    }

    public double getHangRate() {
        return HangRate;
    }

    public void setHangRate(double hangRate) {
        HangRate = hangRate;
    }

    public double getTradeExPriceRate() {
        return TradeExPriceRate;
    }

    public void setTradeExPriceRate(double tradeExPriceRate) {
        TradeExPriceRate = tradeExPriceRate;
    }

    public double getTradeExPriceAvg() {
        return TradeExPriceAvg;
    }

    public void setTradeExPriceAvg(double tradeExPriceAvg) {
        TradeExPriceAvg = tradeExPriceAvg;
    }

    public Long getSellCount() {
        return SellCount;
    }

    public void setSellCount(Long sellCount) {
        SellCount = sellCount;
    }

    public String getBuildingIds() {
        return BuildingIds;
    }

    public void setBuildingIds(String buildingIds) {
        BuildingIds = buildingIds;
    }

    public HangPriceChart getPriceChart() {
        return PriceChart;
    }

    public void setPriceChart(HangPriceChart priceChart) {
        PriceChart = priceChart;
    }

    /**
     * Returns the same list held in Exchanges, without copying it, or null if it was never set.
     */
    public ArrayList<Exchange> getExchanges() {
        return Exchanges;
    }

    public void setExchanges(ArrayList<Exchange> exchanges) {
        Exchanges = exchanges;
    }

    public ArrayList<RecommendHouse> getTradeHouses() {
        return TradeHouses;
    }

    public void setTradeHouses(ArrayList<RecommendHouse> tradeHouses) {
        TradeHouses = tradeHouses;
    }


    public ArrayList<RecommendHouse> getLeaseHouses() {
        return LeaseHouses;
    }

    public void setLeaseHouses(ArrayList<RecommendHouse> leaseHouses) {
        LeaseHouses = leaseHouses;
    }

    public ArrayList<BuildingImg> getImgs() {
        return Imgs;
    }

    public void setImgs(ArrayList<BuildingImg> imgs) {
        Imgs = imgs;
    }

    public ArrayList<RoundBroker> getRoundBrokers() {
        return RoundBrokers;
    }

    public void setRoundBrokers(ArrayList<RoundBroker> roundBrokers) {
        RoundBrokers = roundBrokers;
    }

}
