/*
 * Map search conditions that extend CityListBean with building, price, area, room, subway station,
 * floor, date and Deck filters plus a list of coordinate strings. Every field is private and
 * nullable and is reached only through the plain getters and setters below. Price, Area and Param
 * are free-form strings whose format is not checked here.
 */
package com.calvator.fangtoo.bean;

import java.util.List;

public class MapConditionBean extends CityListBean {

	/**
	 * 楼盘Id
	 */
	private Integer BuildingId;
	/**
	 * 价格机选
	 */
	private String Price;
	/**
	 * 面积机选
	 */
	private String Area;
	/**
	 * 户型机选
	 */
	private Integer RoomCount;
	/**
	 * 地铁站
	 */
	private Integer SubwayStationId;
	/**
	 * 楼层机选
	 */
	private String Param;
	private String Date;
	private Integer Deck;
	/**
	 * Each coordinate entry is held as text, so building or parsing the values is left to callers.
	 */
	private List<String> AllLngLat;

	public Integer getBuildingId() {
		return BuildingId;
	}

	public void setBuildingId(Integer buildingId) {
		BuildingId = buildingId;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public Integer getRoomCount() {
		return RoomCount;
	}

	public void setRoomCount(Integer roomCount) {
		RoomCount = roomCount;
	}

	public Integer getSubwayStationId() {
		return SubwayStationId;
	}

	public void setSubwayStationId(Integer subwayStationId) {
		SubwayStationId = subwayStationId;
	}

	public String getParam() {
		return Param;
	}

	public void setParam(String param) {
		Param = param;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public Integer getDeck() {
		return Deck;
	}

	public void setDeck(Integer deck) {
		Deck = deck;
	}

	public List<String> getAllLngLat() {
		return AllLngLat;
	}

	public void setAllLngLat(List<String> allLngLat) {
		AllLngLat = allLngLat;
	}
}
