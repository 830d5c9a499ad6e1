/*
 * Map query that extends CityBean with four coordinates, transit filters, a Direct sort value and
 * a Size value; LeaseMapBean builds on it for lease searches. All fields are nullable wrappers, so
 * any of them may be omitted.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class MapBean extends CityBean {

	private static final long serialVersionUID = -1502851199970292851L;
	/**
	 * The four coordinates are separate nullable Doubles, so a partly filled set is possible, and
	 * nothing here checks how they relate.
	 */
	public Double SLng; // 地图坐标
	public Double SLat; // 地图坐标
	public Double ELng; // 地图坐标
	public Double ELat; // 地图坐标
	/**
	 * A list of ids, whereas MapConditionBean holds SubwayStationId as a single Integer.
	 */
	public ArrayList<Long> SubwayStationId; // 地铁站
	public Long BusLineId; // 公共交通
	/**
	 * Integer here, whereas Lease.Direct is a String.
	 */
	public Integer Direct;//int 排序方式 
	public Integer Size; // int 聚合程度 可空
	public Double getSLat() {
		return SLat;
	}
	public void setSLat(Double sLat) {
		SLat = sLat;
	}
	public Double getSLng() {
		return SLng;
	}
	public void setSLng(Double sLng) {
		SLng = sLng;
	}
	public Double getELat() {
		return ELat;
	}
	public void setELat(Double eLat) {
		ELat = eLat;
	}
	public Double getELng() {
		return ELng;
	}
	public void setELng(Double eLng) {
		ELng = eLng;
	}
	public ArrayList<Long> getSubwayStationId() {
		return SubwayStationId;
	}
	public void setSubwayStationId(ArrayList<Long> subwayStationId) {
		SubwayStationId = subwayStationId;
	}
	public Long getBusLineId() {
		return BusLineId;
	}
	public void setBusLineId(Long busLineId) {
		BusLineId = busLineId;
	}
	public Integer getDirect() {
		return Direct;
	}
	public void setDirect(Integer direct) {
		Direct = direct;
	}
	public Integer getSize() {
		return Size;
	}
	public void setSize(Integer size) {
		Size = size;
	}
}
