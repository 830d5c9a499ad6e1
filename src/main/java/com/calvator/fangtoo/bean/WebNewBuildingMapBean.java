/*
 * Adds a String BuildingOpenDate and an Integer BuildingStatus to WebBuildingMapBean. Each has a
 * plain getter and setter, and both stay null until set.
 */
package com.calvator.fangtoo.bean;

public class WebNewBuildingMapBean extends WebBuildingMapBean {
	/**
	 * A fixed serialVersionUID that is separate from the one in the parent class.
	 */
	private static final long serialVersionUID = -7279595414418514432L;
	public String BuildingOpenDate;
	public Integer BuildingStatus;
	public String getBuildingOpenDate() {
		return BuildingOpenDate;
	}
	public void setBuildingOpenDate(String buildingOpenDate) {
		BuildingOpenDate = buildingOpenDate;
	}
	public Integer getBuildingStatus() {
		return BuildingStatus;
	}
	public void setBuildingStatus(Integer buildingStatus) {
		BuildingStatus = buildingStatus;
	}

}
