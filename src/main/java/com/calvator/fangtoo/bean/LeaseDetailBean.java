/*
 * Lease detail request that extends HouseDetailBean with a LeaseListBean ConditionModel, the same
 * filter type the lease list request uses.
 */
package com.calvator.fangtoo.bean;

public class LeaseDetailBean extends HouseDetailBean {

	private static final long serialVersionUID = 4104349853976403237L;
	public LeaseListBean ConditionModel;

	public LeaseListBean getConditionModel() {
		return ConditionModel;
	}

	public void setConditionModel(LeaseListBean conditionModel) {
		ConditionModel = conditionModel;
	}

}
