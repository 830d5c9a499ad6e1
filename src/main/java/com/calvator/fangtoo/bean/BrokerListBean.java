/*
 * Extends CityListBean with ids for broker, board, company, store and building, a region code, a
 * keyword, coordinates, several Boolean switches and a LevelSort integer. Every field is a boxed
 * type, so each can be left null, a state a primitive could not hold.
 */
package com.calvator.fangtoo.bean;

public class BrokerListBean extends CityListBean {

	private static final long serialVersionUID = 2567468020172569767L;
	public Long BrokerId;
	public String RegionCode;
	public Long BoardId;
	public Long CompanyId;
	public Long StoreId;
	public Boolean IsExpert;
	public String Keyword;
	/**
	 * Lat and Lng are separate nullable Doubles; nothing here checks that both are set together or
	 * lie in a valid range.
	 */
	public Double Lat;
	public Double Lng;
	public Boolean IsGisCoord;
	public Boolean HasExpertBuildings;
	/**
	 * LevelSort accepts any Integer, including null, and this class gives its values no meaning.
	 */
	public Integer LevelSort;
	
	/**
	 * BuildingId sits apart from the other fields but works the same way, with a plain getter and
	 * setter.
	 */
	public Long BuildingId;
	public Long getBuildingId() {
		return BuildingId;
	}
	public void setBuildingId(Long buildingId) {
		BuildingId = buildingId;
	}
	public Long getBrokerId() {
		return BrokerId;
	}
	public void setBrokerId(Long brokerId) {
		BrokerId = brokerId;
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
	public Long getCompanyId() {
		return CompanyId;
	}
	public void setCompanyId(Long companyId) {
		CompanyId = companyId;
	}
	public Long getStoreId() {
		return StoreId;
	}
	public void setStoreId(Long storeId) {
		StoreId = storeId;
	}
	public Boolean getIsExpert() {
		return IsExpert;
	}
	public void setIsExpert(Boolean isExpert) {
		IsExpert = isExpert;
	}
	public String getKeyword() {
		return Keyword;
	}
	public void setKeyword(String keyword) {
		Keyword = keyword;
	}
	public Double getLat() {
		return Lat;
	}
	public void setLat(Double lat) {
		Lat = lat;
	}
	public Double getLng() {
		return Lng;
	}
	public void setLng(Double lng) {
		Lng = lng;
	}
	public Boolean getIsGisCoord() {
		return IsGisCoord;
	}
	public void setIsGisCoord(Boolean isGisCoord) {
		IsGisCoord = isGisCoord;
	}
	public Boolean getHasExpertBuildings() {
		return HasExpertBuildings;
	}
	public void setHasExpertBuildings(Boolean hasExpertBuildings) {
		HasExpertBuildings = hasExpertBuildings;
	}
	public Integer getLevelSort() {
		return LevelSort;
	}
	public void setLevelSort(Integer levelSort) {
		LevelSort = levelSort;
	}
	
}
