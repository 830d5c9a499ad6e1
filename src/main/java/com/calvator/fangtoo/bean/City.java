/*
 * Holds a city's domain, region code, name and two separate coordinate pairs, BLat/BLng and
 * GisLat/GisLng. Nothing here converts between the pairs or checks their ranges. The coordinates
 * are Double wrappers, so an unset one is null and unboxing it to double throws a
 * NullPointerException.
 */
package com.calvator.fangtoo.bean;

public class City {
	public String Domain;
	public String RegionCode;
	private Double BLat;
	private Double BLng;
	public String Name;

	public Double getBLat() {
		return BLat;
	}

	public void setBLat(Double bLat) {
		BLat = bLat;
	}

	public Double getBLng() {
		return BLng;
	}

	public void setBLng(Double bLng) {
		BLng = bLng;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getDomain() {
		return Domain;
	}

	public void setDomain(String domain) {
		Domain = domain;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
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

	public Double GisLat;
	public Double GisLng;
}
