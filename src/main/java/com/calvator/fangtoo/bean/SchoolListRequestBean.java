/*
 * Gathers filters and sort options for a school list on top of CityListBean: region, board, level,
 * type, keyword and two sort fields.
 */
package com.calvator.fangtoo.bean;

public class SchoolListRequestBean extends CityListBean {
    /**
     * RegionCode is a String and BoardId a Long, the same types ServiceBoard uses for its fields
     * of those names.
     */
    public String RegionCode;
    public Long BoardId;

    /**
     * Level, Type and both sort fields are Integer wrappers, so each can be left null, which
     * differs from 0.
     */
    public Integer Level;

    public Integer Type;

    public String Keyword;

    public Integer BuildingCountSort;

    public Integer HouseCountSort;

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

    public Integer getLevel() {
        return Level;
    }

    public void setLevel(Integer level) {
        Level = level;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public Integer getBuildingCountSort() {
        return BuildingCountSort;
    }

    public void setBuildingCountSort(Integer buildingCountSort) {
        BuildingCountSort = buildingCountSort;
    }

    public Integer getHouseCountSort() {
        return HouseCountSort;
    }

    public void setHouseCountSort(Integer houseCountSort) {
        HouseCountSort = houseCountSort;
    }
}
