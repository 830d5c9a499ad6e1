/*
 * BaseResponse subclass holding three separate lists of map counts, made of BuildingCount,
 * SubwayStationCount and BusStationCount entries. Each list is independent and stays null unless
 * set, so readers need to check each one before iterating; the getters return the stored lists
 * themselves.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * 楼盘聚合Bean
 */
public class BuildingCountResult extends BaseResponse {

	private static final long serialVersionUID = 7264676543681481321L;

	public ArrayList<BuildingCount> BuildingsCount;

	public ArrayList<SubwayStationCount> SubwayStationsCount;

	public ArrayList<BusStationCount> BusStationsCount;

	public ArrayList<BuildingCount> getBuildingsCount() {
		return BuildingsCount;
	}

	public void setBuildingsCount(ArrayList<BuildingCount> buildingsCount) {
		BuildingsCount = buildingsCount;
	}

	public ArrayList<SubwayStationCount> getSubwayStationsCount() {
		return SubwayStationsCount;
	}

	public void setSubwayStationsCount(ArrayList<SubwayStationCount> subwayStationsCount) {
		SubwayStationsCount = subwayStationsCount;
	}

	public ArrayList<BusStationCount> getBusStationsCount() {
		return BusStationsCount;
	}

	public void setBusStationsCount(ArrayList<BusStationCount> busStationsCount) {
		BusStationsCount = busStationsCount;
	}

}
