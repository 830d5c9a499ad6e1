/*
 * Map search response holding two lists: Building holds WebAreaBuilding entries and Unit holds
 * WebHotSpot entries. Each list is null until set.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * 楼盘地图找房返回对象
 */
public class WebAreaBuildingResult extends BaseResponse {

	private static final long serialVersionUID = 2005315833347805375L;
	
	public ArrayList<WebAreaBuilding> Building;

	public ArrayList<WebHotSpot> Unit;

	public ArrayList<WebAreaBuilding> getBuilding() {
		return Building;
	}

	public void setBuilding(ArrayList<WebAreaBuilding> building) {
		Building = building;
	}

	public ArrayList<WebHotSpot> getUnit() {
		return Unit;
	}

	public void setUnit(ArrayList<WebHotSpot> unit) {
		Unit = unit;
	}
}
