/*
 * Query model for broker follow entries: adds an ErpId and an Integer HouseType to what
 * CityListBean carries, and both stay null until set.
 */
package com.calvator.fangtoo.bean;

public class HouseFollowConditionModel extends CityListBean {
	private String ErpId;
	private Integer HouseType;

	public String getErpId() {
		return ErpId;
	}

	public void setErpId(String erpId) {
		ErpId = erpId;
	}

	public Integer getHouseType() {
		return HouseType;
	}

	public void setHouseType(Integer houseType) {
		HouseType = houseType;
	}

}
