/*
 * Map hotspot record with a Long id, a full and a short display name, an EposX/EposY pair of longs
 * and a GisLat/GisLng pair of doubles. Every field is public and also has a getter and setter.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * 地铁站/商圈/学校地图热点对象
 */
public class WebHotSpot implements Serializable {
	/**
	 * A fixed id, so serialized instances stay readable as long as this value is unchanged.
	 */
	private static final long serialVersionUID = -1576155302624879280L;

	public Long id;
	
	public String HotName;
	
	/**
	 * A separate field, not derived from HotName, so whoever builds the object must fill both.
	 */
	public String ShortHotName;

	public Long EposX;

	public Long EposY;

	public Double GisLat;

	public Double GisLng;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getHotName() {
		return HotName;
	}

	public void setHotName(String hotName) {
		HotName = hotName;
	}

	public String getShortHotName() {
		return ShortHotName;
	}

	public void setShortHotName(String shortHotName) {
		ShortHotName = shortHotName;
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
}
