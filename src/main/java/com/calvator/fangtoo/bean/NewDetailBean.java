/*
 * New-house detail request that extends HouseDetailBean with a NewListRequest ConditionModel,
 * mirroring LeaseDetailBean.
 */
package com.calvator.fangtoo.bean;

public class NewDetailBean extends HouseDetailBean {
	public NewListRequest ConditionModel;

	public NewListRequest getConditionModel() {
		return ConditionModel;
	}

	public void setConditionModel(NewListRequest conditionModel) {
		ConditionModel = conditionModel;
	}

}
