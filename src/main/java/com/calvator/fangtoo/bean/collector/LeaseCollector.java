/*
 * Holds the extra details of one saved rental listing on top of HouseCollectorModel: flags for
 * deposit, appliances, viewing at any time, subway, urgent rent, school district and hot, plus
 * orientation and rent way text. Each value is a Boolean or String wrapper, so it stays null until
 * something sets it, and unboxing a null flag into a boolean throws a NullPointerException. Four
 * flags are private and reached only through their accessors, while the other five fields are
 * public and can also be written directly.
 */
package com.calvator.fangtoo.bean.collector;

public class LeaseCollector extends HouseCollectorModel {
	/**
	 * 是否押包
	 */
	private Boolean IsBagCheck;

	/** 是否电器齐全 */
	private Boolean IsAppliancesComplete;

	/** 是否随时看房 */
	private Boolean IsSeeAnytime;
	/** 是否近地铁房源 */
	private Boolean HasSubway;

	/** 房源朝向 */
	public String Direct;

	/** 是否急租 */
	public Boolean IsUrgentRent;

	/** 是否学区房源 */
	public Boolean IsSchoolHouse;
	/** 是否热门房源 */
	public Boolean IsHot;
	
	 /**  租赁方式 */
		public String RentWay;


	/**
	 * Getters hand back the stored wrapper unchanged, so callers must read null as "not set"
	 * rather than as false.
	 */
	public Boolean getIsBagCheck() {
		return IsBagCheck;
	}

	public void setIsBagCheck(Boolean isBagCheck) {
		IsBagCheck = isBagCheck;
	}

	public Boolean getIsAppliancesComplete() {
		return IsAppliancesComplete;
	}

	public void setIsAppliancesComplete(Boolean isAppliancesComplete) {
		IsAppliancesComplete = isAppliancesComplete;
	}

	public Boolean getIsSeeAnytime() {
		return IsSeeAnytime;
	}

	public void setIsSeeAnytime(Boolean isSeeAnytime) {
		IsSeeAnytime = isSeeAnytime;
	}

	public Boolean getHasSubway() {
		return HasSubway;
	}

	public void setHasSubway(Boolean hasSubway) {
		HasSubway = hasSubway;
	}

	public String getDirect() {
		return Direct;
	}

	public void setDirect(String direct) {
		Direct = direct;
	}

	public Boolean getIsUrgentRent() {
		return IsUrgentRent;
	}

	public void setIsUrgentRent(Boolean isUrgentRent) {
		IsUrgentRent = isUrgentRent;
	}

	public Boolean getIsSchoolHouse() {
		return IsSchoolHouse;
	}

	public void setIsSchoolHouse(Boolean isSchoolHouse) {
		IsSchoolHouse = isSchoolHouse;
	}

	public Boolean getIsHot() {
		return IsHot;
	}

	public void setIsHot(Boolean isHot) {
		IsHot = isHot;
	}

	public String getRentWay() {
		return RentWay;
	}

	public void setRentWay(String rentWay) {
		RentWay = rentWay;
	}

	
}
