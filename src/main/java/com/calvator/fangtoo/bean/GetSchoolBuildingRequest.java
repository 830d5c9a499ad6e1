/*
 * Request bean that extends CityListBean with an Id and a Lat/Lng pair, all boxed types, so each
 * one stays null when unset.
 */
package com.calvator.fangtoo.bean;

/**
 *
 * 获取某学校出招地楼盘请求
 *
 */
public class GetSchoolBuildingRequest extends CityListBean {

	public Long Id;

	public Double Lat;

	public Double Lng;

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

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
}
