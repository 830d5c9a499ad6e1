/*
 * Coordinate pair stored as BigDecimal, so the values keep exact decimal digits; both are null
 * until set.
 */
package com.calvator.fangtoo.bean;

import java.math.BigDecimal;

public class GisPositionBean {

	public BigDecimal Lat;
	public BigDecimal Lng;

	public BigDecimal getLat() {
		return Lat;
	}

	public void setLat(BigDecimal lat) {
		Lat = lat;
	}

	public BigDecimal getLng() {
		return Lng;
	}

	public void setLng(BigDecimal lng) {
		Lng = lng;
	}

}
