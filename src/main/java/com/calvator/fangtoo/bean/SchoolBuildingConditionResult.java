package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class SchoolBuildingConditionResult extends BaseResponse {
	/**
	 * 楼盘下的重点楼盘
	 */
	public ArrayList<SchoolBuildingCondition> Buildings;

	/**
	 * @return the buildings
	 */
	public ArrayList<SchoolBuildingCondition> getBuildings() {
		// Returns the list itself, null until set; elements are SchoolBuildingCondition, not
		// SchoolBuilding.
		return Buildings;
	}

	/**
	 * @param buildings
	 *            the buildings to set
	 */
	public void setBuildings(ArrayList<SchoolBuildingCondition> buildings) {
		Buildings = buildings;
	}

}
