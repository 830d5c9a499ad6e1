/*
 * Detail request for a house on sale. It extends HouseDetailBean with a TradeListBean of filter
 * conditions and a HasBuildingInfo switch, both public and null until set.
 */
package com.calvator.fangtoo.bean;

/**
 *TradeDetailBean
 */
public class TradeDetailBean extends HouseDetailBean {

	private static final long serialVersionUID = -6229129516399496538L;

	public TradeListBean ConditionModel;
	
	public Boolean HasBuildingInfo;
	
	public Boolean getHasBuildingInfo() {
		return HasBuildingInfo;
	}

	public void setHasBuildingInfo(Boolean hasBuildingInfo) {
		HasBuildingInfo = hasBuildingInfo;
	}

	public TradeListBean getConditionModel() {
		return ConditionModel;
	}

	public void setConditionModel(TradeListBean conditionModel) {
		ConditionModel = conditionModel;
	}
}
