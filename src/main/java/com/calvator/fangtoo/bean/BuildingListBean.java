/*
 * Holds the filter and sort parameters of a building list query on top of CityListBean: a building
 * id or keyword, a point with a flag, a board, a region code, a price range, a building type and
 * age, and two sort orders. Every field is a public wrapper or String, so each one starts as null,
 * which can mark a filter as unused. The accessors pass values straight through without
 * validation.
 */
package com.calvator.fangtoo.bean;

public class BuildingListBean extends CityListBean {

    public Long BuildingId;
    public String Keyword;
    public Double Lng;
    public Double Lat;
    /**
     * Set together with Lat and Lng, but this class never reads it.
     */
    public Boolean IsGisCoord;
    public Long Board;

    /**
     * The accessor and field use the spelling ReginCode, not RegionCode, so any code that looks
     * the value up by name must use ReginCode.
     */
    public String getReginCode() {
        return ReginCode;
    }

    public void setReginCode(String reginCode) {
        ReginCode = reginCode;
    }


    /**
     * RegionCode版块。
     */
    public String ReginCode;

    public Long getBoard() {
        return Board;
    }

    public void setBoard(Long board) {
        Board = board;
    }

    // 价格排序
    public Integer PriceAvgSort;
    // 涨幅排序
    public Integer RateSort;

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    // 价格区间
    public String Price;
    // 小区类型id
    public Long BuildingType;
    // 建筑年代
    public String BirthYear;

    public Long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(Long buildingId) {
        BuildingId = buildingId;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    // The latitude accessors read and write the Lng field, and vice versa.
    public Double getLat() {
        // Example: setLat(30.5) stores 30.5 in Lng, and getLat() then returns 30.5, while getLng()
        // still reads Lat.
        return Lng;
    }

    public void setLat(Double lat) {
        Lng = lat;
    }

    public Double getLng() {
        return Lat;
    }

    public void setLng(Double lng) {
        Lat = lng;
    }

    public Boolean getIsGisCoord() {
        return IsGisCoord;
    }

    public void setIsGisCoord(Boolean isGisCoord) {
        IsGisCoord = isGisCoord;
    }

    public Integer getPriceAvgSort() {
        return PriceAvgSort;
    }

    public void setPriceAvgSort(Integer priceAvgSort) {
        PriceAvgSort = priceAvgSort;
    }

    public Integer getRateSort() {
        return RateSort;
    }

    public void setRateSort(Integer rateSort) {
        RateSort = rateSort;
    }

    public Long getBuildingType() {
        return BuildingType;
    }

    /**
     * Here BuildingType is a Long id, whereas in BuildingDetailResultBean the field of the same
     * name is a String.
     */
    public void setBuildingType(Long buildingType) {
        BuildingType = buildingType;
    }

    public String getBirthYear() {
        return BirthYear;
    }

    public void setBirthYear(String birthYear) {
        BirthYear = birthYear;
    }
}
