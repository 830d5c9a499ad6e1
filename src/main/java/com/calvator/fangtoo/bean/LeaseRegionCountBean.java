/*
 * Extends HouseDetailBean as LeaseDetailBean does and carries the same LeaseListBean
 * ConditionModel; it adds no other field.
 */
package com.calvator.fangtoo.bean;

public class LeaseRegionCountBean extends HouseDetailBean {

	private static final long serialVersionUID = -5376431265963932883L;
	public LeaseListBean ConditionModel;
	public LeaseListBean getConditionModel() {
		return ConditionModel;
	}
	public void setConditionModel(LeaseListBean conditionModel) {
		ConditionModel = conditionModel;
	}
}
