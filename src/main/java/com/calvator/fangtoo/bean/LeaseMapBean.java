/*
 * Lease map query that adds a LeaseListBean ConditionModel, holding the lease filters, to the
 * coordinate and transit fields of MapBean.
 */
package com.calvator.fangtoo.bean;

public class LeaseMapBean extends MapBean {

	private static final long serialVersionUID = 650942107000215564L;

	public LeaseListBean ConditionModel;

	public LeaseListBean getConditionModel() {
		return ConditionModel;
	}

	public void setConditionModel(LeaseListBean conditionModel) {
		ConditionModel = conditionModel;
	}

}
