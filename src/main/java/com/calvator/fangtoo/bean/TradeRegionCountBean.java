/*
 * Extends HouseDetailBean with the same TradeListBean ConditionModel that TradeDetailBean and
 * TradeMapBean use, so one filter object can serve any of these requests.
 */
package com.calvator.fangtoo.bean;

/**
 * TradeRegionCountBean
 */
public class TradeRegionCountBean extends HouseDetailBean {

	private static final long serialVersionUID = 4104349853976403237L;
	
	public TradeListBean ConditionModel;
	
	public TradeListBean getConditionModel() {
		return ConditionModel;
	}

	public void setConditionModel(TradeListBean conditionModel) {
		ConditionModel = conditionModel;
	}
	
}
