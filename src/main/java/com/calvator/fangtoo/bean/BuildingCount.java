/*
 * Extends BaseMapCount with one building's id, name, a count, an average price and a GisPosition
 * centre.
 */
package com.calvator.fangtoo.bean;

/**
 * 楼盘聚合
 */
public class BuildingCount extends BaseMapCount {

	public Long BuildingID;
	public String BuildingName;
	/**
	 * Count and BuildAvgPrice are primitives, so they read 0 when unset; BuildAvgPrice is a float
	 * here, while Building keeps a field of the same name as a Double.
	 */
	public long Count;
	public float BuildAvgPrice;
	public GisPosition CenterPos;
	public Long getBuildingID() {
		return BuildingID;
	}
	public void setBuildingID(Long buildingID) {
		BuildingID = buildingID;
	}
	public String getBuildingName() {
		return BuildingName;
	}
	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}
	public long getCount() {
		return Count;
	}
	public void setCount(long count) {
		Count = count;
	}
	public float getBuildAvgPrice() {
		return BuildAvgPrice;
	}
	public void setBuildAvgPrice(float buildAvgPrice) {
		BuildAvgPrice = buildAvgPrice;
	}
	public GisPosition getCenterPos() {
		return CenterPos;
	}
	public void setCenterPos(GisPosition centerPos) {
		CenterPos = centerPos;
	}
	
	
	
	
}
