/*
 * Serializable chart payload for one building: a Labels list with building and region price series
 * (Long) and rate series (Float), plus the building's name and id. Unlike HangExchangePriceChart,
 * it does not extend BaseResponse, and its lists start null.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HangPriceChart implements Serializable {
	private static final long serialVersionUID = 8224346801781016217L;
	
	/**
	 * None of the lists is initialized, so each getter returns null until its setter is called.
	 */
	public ArrayList<String> Labels;
	public ArrayList<Long> BuildingPrice;
	public ArrayList<Long> RegionPrice;
	
	public ArrayList<Float> BuildingRate;
	public ArrayList<Float> RegionRate;
	/**
	 * 小区名称
	 */
	public String BuildingName;
	/**
	 * 小区id
	 */
	public long BuildingID;
	
	
	public ArrayList<String> getLabels() {
		return Labels;
	}
	public void setLabels(ArrayList<String> labels) {
		Labels = labels;
	}
	public ArrayList<Long> getBuildingPrice() {
		return BuildingPrice;
	}
	public void setBuildingPrice(ArrayList<Long> buildingPrice) {
		BuildingPrice = buildingPrice;
	}
	public ArrayList<Long> getRegionPrice() {
		return RegionPrice;
	}
	public void setRegionPrice(ArrayList<Long> regionPrice) {
		RegionPrice = regionPrice;
	}
	
	public ArrayList<Float> getBuildingRate() {
		return BuildingRate;
	}
	public void setBuildingRate(ArrayList<Float> buildingRate) {
		BuildingRate = buildingRate;
	}
	public ArrayList<Float> getRegionRate() {
		return RegionRate;
	}
	public void setRegionRate(ArrayList<Float> regionRate) {
		RegionRate = regionRate;
	}
	public String getBuildingName() {
		return BuildingName;
	}
	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}
	/**
	 * BuildingID is a primitive long, so an unset id reads as 0 rather than null.
	 */
	public long getBuildingID() {
		return BuildingID;
	}
	public void setBuildingID(long buildingID) {
		BuildingID = buildingID;
	}
	   
}
