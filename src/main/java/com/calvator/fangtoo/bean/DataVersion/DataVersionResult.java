/*
 * Extends BaseResponse with five float values (Cities, Region, Board, Subway and Rate) and three
 * nested holders: HouseVersion, SchoolVersion and BuildingVersion, which carry further float
 * values. Every field is public and also has a plain getter and setter, so direct field access and
 * accessor calls see the same value.
 */
package com.calvator.fangtoo.bean.DataVersion;

import com.calvator.fangtoo.bean.BaseResponse;

public class DataVersionResult extends BaseResponse {
	
	/**
	 * An explicit serialVersionUID; when the class is serialized, Java compares this fixed value
	 * rather than one computed from the class layout.
	 */
	private static final long serialVersionUID = -5962099879403444587L;
	public float Cities;
	public float Region;
	public float Board;
	public float Subway;
	public float Rate;
	/**
	 * House, School and Building are null until set, so callers that read their nested values must
	 * check each reference first.
	 */
	public HouseVersion House;
	public SchoolVersion School;
	public BuildingVersion Building;
	
	public float getCities() {
		return Cities;
	}
	public void setCities(float cities) {
		Cities = cities;
	}
	public float getRegion() {
		return Region;
	}
	public void setRegion(float region) {
		Region = region;
	}
	public float getBoard() {
		return Board;
	}
	public void setBoard(float board) {
		Board = board;
	}
	public float getSubway() {
		return Subway;
	}
	public void setSubway(float subway) {
		Subway = subway;
	}
	public float getRate() {
		return Rate;
	}
	public void setRate(float rate) {
		Rate = rate;
	}
	public HouseVersion getHouse() {
		return House;
	}
	public void setHouse(HouseVersion house) {
		House = house;
	}
	public SchoolVersion getSchool() {
		return School;
	}
	public void setSchool(SchoolVersion school) {
		School = school;
	}
	public BuildingVersion getBuilding() {
		return Building;
	}
	public void setBuilding(BuildingVersion building) {
		Building = building;
	}

}
