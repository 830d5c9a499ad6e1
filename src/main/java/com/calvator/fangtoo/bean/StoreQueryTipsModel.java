/*
 * Adds a Keyword, a ParentId, Lat and Lng, and the ints Pi and Ps to CityBean, all as
 * package-private fields with accessors.
 */
package com.calvator.fangtoo.bean;

public class StoreQueryTipsModel extends CityBean {
	String Keyword;
	/**
	 * Lat and Lng are Double wrappers, so each can stay null, unlike a primitive double.
	 */
	Double Lat;
	Double Lng;
	String ParentId;
	int Pi;
	int Ps;

	public Double getLat() {
		return Lat;
	}

	public void setLat(Double lat) {
		Lat = lat;
	}

	public Double getLng() {
		return Lng;
	}

	public void setLng(Double lng) {
		Lng = lng;
	}

	public String getKeyword() {
		return Keyword;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	public int getPi() {
		return Pi;
	}

	public void setPi(int pi) {
		Pi = pi;
	}

	public int getPs() {
		return Ps;
	}

	public void setPs(int ps) {
		Ps = ps;
	}


}
