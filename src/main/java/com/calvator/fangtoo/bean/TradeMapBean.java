/*
 * Map search request extending MapBean, with a TradeListBean of listing filters in ConditionModel
 * that is null until set.
 */
package com.calvator.fangtoo.bean;

/**
 * 二手房地图找房请求对象
 * 
 */
public class TradeMapBean extends MapBean {

	private static final long serialVersionUID = 650942107000215564L;

	public TradeListBean ConditionModel;
	
	public TradeListBean getConditionModel() {
		return ConditionModel;
	}

	public void setConditionModel(TradeListBean conditionModel) {
		ConditionModel = conditionModel;
	}

}
