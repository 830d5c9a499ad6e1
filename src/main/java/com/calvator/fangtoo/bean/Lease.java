/*
 * Holds one lease listing row: it extends House with rental flags, an orientation string and a
 * rent-way string, and LeaseListResultBean carries a list of them. Five flags (HasSubway,
 * IsBagCheck, IsAppliancesComplete, IsSeeAnytime, IsSchoolHouse) are private nullable Booleans
 * whose getters turn null into false. IsUrgentRent and IsHot are public and returned as stored, so
 * they may be null.
 */
package com.calvator.fangtoo.bean;

public class Lease extends House {
	private Boolean HasSubway;// 是否近地铁
	private Boolean IsBagCheck;// 是否包中介费
	private Boolean IsAppliancesComplete;// 是否自带家电
	private Boolean IsSeeAnytime;// 是否随时看房

	public String Direct;// string 朝向
	public Boolean IsUrgentRent;// 是否急租
	private Boolean IsSchoolHouse;// 是否学区房
	public Boolean IsHot;// 是否热租
	/**
	 * Held as text here, while LeaseListBean declares RentWay as Integer, so values do not pass
	 * between the two without conversion.
	 */
	public String RentWay;

	/**
	 * Unboxes to a primitive boolean, so a null field reads as false and callers cannot tell unset
	 * from false.
	 */
	public boolean getHasSubway() {
		return HasSubway == null ? false : HasSubway;
	}

	public void setHasSubway(Boolean hasSubway) {
		HasSubway = hasSubway;
	}

	public boolean getIsBagCheck() {
		return IsBagCheck == null ? false : IsBagCheck;
	}

	public void setIsBagCheck(Boolean isBagCheck) {
		IsBagCheck = isBagCheck;
	}

	public boolean getIsAppliancesComplete() {
		return IsAppliancesComplete == null ? false : IsAppliancesComplete;
	}

	public void setIsAppliancesComplete(Boolean isAppliancesComplete) {
		IsAppliancesComplete = isAppliancesComplete;
	}

	public boolean getIsSeeAnytime() {
		return IsSeeAnytime == null ? false : IsSeeAnytime;
	}

	public void setIsSeeAnytime(Boolean isSeeAnytime) {
		IsSeeAnytime = isSeeAnytime;
	}

	public String getDirect() {
		return Direct;
	}

	public void setDirect(String direct) {
		Direct = direct;
	}

	/**
	 * Unlike the flag getters above, this returns the wrapper unchanged, so a caller that unboxes
	 * it must handle null.
	 */
	public Boolean getIsUrgentRent() {
		return IsUrgentRent;
	}

	public void setIsUrgentRent(Boolean isUrgentRent) {
		IsUrgentRent = isUrgentRent;
	}

	public boolean getIsSchoolHouse() {
		return IsSchoolHouse == null ? false : IsSchoolHouse;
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
