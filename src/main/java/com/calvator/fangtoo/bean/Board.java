/*
 * Holds a board's boxed Id and Name and its GisLat and GisLng coordinates, each null until set.
 */
package com.calvator.fangtoo.bean;

public class Board {

	
	public Long Id;
	public String Name;
 	/**
 	 * These coordinates are boxed Doubles, so unboxing one that was never set throws
 	 * NullPointerException.
 	 */
 	public Double GisLat;
 	public Double GisLng;
	private Double BLng;
	private Double BLat;
	public Double getBLng() {
		return BLat;
	}
	public void setBLng(Double bLng) {
		this.BLat = bLng;
	}
	public Double getBLat() {
		return BLng;
	}
	public void setBLat(Double bLat) {
		this.BLng = bLat;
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
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public Long getId() {
		return Id;
	}
	public void setId(Long id) {
		Id = id;
	}	
	 
}
