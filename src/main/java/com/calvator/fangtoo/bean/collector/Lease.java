/*
 * Extends HouseCollectorModel with rental details: a Long NewId, a Direct string, a RentWay string
 * and seven Boolean flags. IsUrgentRent, IsSchoolHouse and IsHot are public, while IsBagCheck,
 * IsAppliancesComplete, IsSeeAnytime and HasSubway are private and can be reached only through
 * their accessors. The class inherits Serializable, so adding fields here also changes the serial
 * identifier that Java computes for it.
 */
package com.calvator.fangtoo.bean.collector;

public class Lease extends HouseCollectorModel {
	/**
	 * NewId is a boxed Long, so it stays null until set.
	 */
	public Long NewId;
	/**
	 * Direct is a String here, while HouseVersion keeps its Direct field as a float.
	 */
	public String Direct;
	/**
     * 是否急租
     */
	public Boolean IsUrgentRent;
	/**
     * 是否学区房
     */
	public Boolean IsSchoolHouse;
	/**
     * 是否热租
     */
	public Boolean IsHot;
	/**
     * 出租方式
     */
	public String RentWay;
	
	/**
     * 是否包验
     */
	private Boolean IsBagCheck;
	
	/**
     * 是否家电齐全
     */
	private Boolean IsAppliancesComplete;
	
	/**
     * 是否即时看房
     */
	private Boolean IsSeeAnytime;
	
	/**
     * 是否靠近地铁
     */
	private Boolean HasSubway;

	/**
	 * Every flag getter returns a Boolean that may be null, so using the result directly in a
	 * condition throws NullPointerException when the flag is unset.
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

	public Long getNewId() {
		return NewId;
	}

	public void setNewId(Long newId) {
		NewId = newId;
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
