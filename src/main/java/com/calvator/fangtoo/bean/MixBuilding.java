/*
 * Serializable building record with an id, name, address, two coordinate pairs, a build type,
 * region and board ids, and subway line and stop text. Every field is private, and the numeric
 * ones are primitives that default to 0, so an unset coordinate reads as 0.0 rather than null. No
 * serialVersionUID is declared, so Java computes the serialization id from the class shape and
 * that id changes when fields change.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class MixBuilding implements Serializable{

	private int Id;
	private String BuildingName;
	private String Address;
	/**
	 * GisLat/GisLng and BLat/BLng are two independent coordinate pairs, and nothing in this class
	 * converts one into the other.
	 */
	private double GisLat;
	private double GisLng;
	private double BLat;
	private double BLng;
	private int BuildType;
	private String RegionCode;
	private String BoardId;
	/**
	 * Subway lines, line ids, stops and stop ids are parallel strings, and splitting them or
	 * matching names to ids is left to callers.
	 */
	private String SubWayLines;
	private String SubWayLineIds;
	private String SubWayStops;
	private String SubWayStopIds;

	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getBuildingName() {
		return BuildingName;
	}
	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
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
	public double getBLat() {
		return BLat;
	}
	public void setBLat(double bLat) {
		BLat = bLat;
	}
	public double getBLng() {
		return BLng;
	}
	public void setBLng(double bLng) {
		BLng = bLng;
	}
	public int getBuildType() {
		return BuildType;
	}
	public void setBuildType(int buildType) {
		BuildType = buildType;
	}
	public String getRegionCode() {
		return RegionCode;
	}
	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}
	public String getBoardId() {
		return BoardId;
	}
	public void setBoardId(String boardId) {
		BoardId = boardId;
	}
	public String getSubWayLines() {
		return SubWayLines;
	}
	public void setSubWayLines(String subWayLines) {
		SubWayLines = subWayLines;
	}
	public String getSubWayLineIds() {
		return SubWayLineIds;
	}
	public void setSubWayLineIds(String subWayLineIds) {
		SubWayLineIds = subWayLineIds;
	}
	public String getSubWayStops() {
		return SubWayStops;
	}
	public void setSubWayStops(String subWayStops) {
		SubWayStops = subWayStops;
	}
	public String getSubWayStopIds() {
		return SubWayStopIds;
	}
	public void setSubWayStopIds(String subWayStopIds) {
		SubWayStopIds = subWayStopIds;
	}

}
