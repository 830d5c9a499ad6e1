/*
 * Lease list filter that extends HouseListBean with optional hot, urgent and rent-way criteria;
 * LeaseDetailBean, LeaseMapBean and LeaseRegionCountBean each carry it as their ConditionModel.
 * Every field is a nullable wrapper, and each getter returns it unchanged.
 */
package com.calvator.fangtoo.bean;

public class LeaseListBean extends HouseListBean {
	private static final long serialVersionUID = 6101198086760895521L;
	/** bool 是否热租 可空	 */
	public Boolean IsHot;
	/** bool 是否急租 可空	 */
	public Boolean IsUrgentRent;
	/** 出租方式 可空	 */
	public Integer RentWay;

	public Boolean getIsHot() {
		return IsHot;
	}

	public void setIsHot(Boolean isHot) {
		IsHot = isHot;
	}

	public Boolean getIsUrgentRent() {
		return IsUrgentRent;
	}

	public void setIsUrgentRent(Boolean isUrgentRent) {
		IsUrgentRent = isUrgentRent;
	}

	public Integer getRentWay() {
		return RentWay;
	}

	public void setRentWay(Integer rentWay) {
		RentWay = rentWay;
	}
}
