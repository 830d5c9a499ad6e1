/*
 * Request bean that extends CityBean and carries a house Id, Boolean flags for recommendation
 * split, surrounding buildings, building distances and other houses, plus a row count and the
 * following broker's id. All fields are boxed, so any of them may be left null, and the getters
 * then return null rather than a default.
 */
package com.calvator.fangtoo.bean;

public class HouseDetailBean extends CityBean {
	public Long Id;
	public Boolean IsRecommendSplit;
	public Boolean HasRoundBuilding;//是否有周边小区
	public Boolean HasBuildingRoundDist;
	public Boolean HasOtherHouse;
	public Integer RowsNum;
	public Long HouseFollowBrokerId;// 跟进经纪人Id
	
	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

	/**
	 * These Boolean getters use the get prefix rather than is; assigning a null result from any of
	 * them to a boolean throws NullPointerException.
	 */
	public Boolean getIsRecommendSplit() {
		return IsRecommendSplit;
	}

	public void setIsRecommendSplit(Boolean isRecommendSplit) {
		IsRecommendSplit = isRecommendSplit;
	}

	public Boolean getHasRoundBuilding() {
		return HasRoundBuilding;
	}

	public void setHasRoundBuilding(Boolean hasRoundBuilding) {
		HasRoundBuilding = hasRoundBuilding;
	}

	public Boolean getHasBuildingRoundDist() {
		return HasBuildingRoundDist;
	}

	public void setHasBuildingRoundDist(Boolean hasBuildingRoundDist) {
		HasBuildingRoundDist = hasBuildingRoundDist;
	}

	public Boolean getHasOtherHouse() {
		return HasOtherHouse;
	}

	public void setHasOtherHouse(Boolean hasOtherHouse) {
		HasOtherHouse = hasOtherHouse;
	}

	public Integer getRowsNum() {
		return RowsNum;
	}

	public void setRowsNum(Integer rowsNum) {
		RowsNum = rowsNum;
	}

	public Long getHouseFollowBrokerId() {
		return HouseFollowBrokerId;
	}

	public void setHouseFollowBrokerId(Long houseFollowBrokerId) {
		HouseFollowBrokerId = houseFollowBrokerId;
	}


}
