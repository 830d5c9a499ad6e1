/*
 * Map entry for one building, extending BaseMapCount with an id, a name, two average prices, an
 * EposX/EposY pair of longs, a GIS coordinate pair and a separate Baidu coordinate pair. It is the
 * element type of WebAreaBuildingResult.Building. Every field except the Baidu pair is public, so
 * it can be read directly or through its getter.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * 楼盘(包括新房)
 * WebBuildingListBean
 */
public class WebAreaBuilding extends BaseMapCount  implements Serializable{

	private static final long serialVersionUID = -841009882039396245L;
	
	public Long id;
	
	public String BuildingName;
	
	/**
	 * The building average is held as a Double, while the recent-trade price below is a String, so
	 * comparing the two needs parsing first.
	 */
	public Double BuildAvgPrice;
	
	//最近交易房源价格
	public String RandAvgPrice;
	
	public String TrackEposStr;
	
	/**
	 * EposX and EposY are Long objects apart from GisLat/GisLng, so a missing position reads as
	 * null.
	 */
	public Long EposX;

	public Long EposY;

	public Double GisLat;

	public Double GisLng;
	
	//百度坐标
	private Double BLat;
	private Double BLng;
	
	public Double getBLng() {
		return BLng;
	}

	public void setBLng(Double bLng) {
		BLng = bLng;
	}

	public Double getBLat() {
		return BLat;
	}

	public void setBLat(Double bLat) {
		BLat = bLat;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBuildingName() {
		return BuildingName;
	}

	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}

	public Double getBuildAvgPrice() {
		return BuildAvgPrice;
	}

	public void setBuildAvgPrice(Double buildAvgPrice) {
		BuildAvgPrice = buildAvgPrice;
	}

	public String getTrackEposStr() {
		return TrackEposStr;
	}

	public void setTrackEposStr(String trackEposStr) {
		TrackEposStr = trackEposStr;
	}

	public Long getEposX() {
		return EposX;
	}

	public void setEposX(Long eposX) {
		EposX = eposX;
	}

	public Long getEposY() {
		return EposY;
	}

	public void setEposY(Long eposY) {
		EposY = eposY;
	}

	public Double getGisLat() {
		return GisLat;
	}

	public void setGisLat(Double gisLat) {
		GisLat = gisLat;
	}

	public Double getGisLng() {
		return GisLng;
	}

	public void setGisLng(Double gisLng) {
		GisLng = gisLng;
	}

	public String getRandAvgPrice() {
		return RandAvgPrice;
	}

	public void setRandAvgPrice(String randAvgPrice) {
		RandAvgPrice = randAvgPrice;
	}

}
