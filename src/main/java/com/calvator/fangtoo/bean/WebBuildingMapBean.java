/*
 * Building map request extending WebMapBean. It adds a price filter as a String, a building type
 * as a Long and a region code string, all public and null until set.
 */
package com.calvator.fangtoo.bean;

/**
 * 楼盘(包括新房)地图
 * WebBuildingMapBean
 */
public class WebBuildingMapBean extends WebMapBean {

	private static final long serialVersionUID = -3638386795466517183L;
	
	public String BuildingPrice;
	
	/**
	 * The type is a Long here, while TradeBuilding keeps BuildingType as a String, so moving a
	 * value between them needs conversion.
	 */
	public Long   BuildingType;
	
	public String RegionCode;

	public Long getBuildingType() {
		return BuildingType;
	}

	public void setBuildingType(Long buildingType) {
		BuildingType = buildingType;
	}

	public String getBuildingPrice() {
		return BuildingPrice;
	}

	public void setBuildingPrice(String buildingPrice) {
		BuildingPrice = buildingPrice;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

	
}
