/*
 * Serializable position holding two coordinate pairs: Lat/Lng are primitive doubles that default
 * to 0, while BLat/BLng are boxed Doubles that stay null until set. Each pair has its own getters
 * and setters and is not derived from the other.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class GisPosition implements Serializable {
	private static final long serialVersionUID = 8371491398978892469L;
	public double Lat;
	public double Lng;

	private Double BLat;
	private Double BLng;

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

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public double getLng() {
		return Lng;
	}

	public void setLng(double lng) {
		Lng = lng;
	}

}
