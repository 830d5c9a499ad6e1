/*
 * List filter for houses on sale, extending HouseListBean with four Boolean switches and a school
 * id. Each getter returns the stored wrapper, so an unset filter stays null and is distinct from
 * false. TradeDetailBean, TradeMapBean and TradeRegionCountBean each hold one of these as
 * ConditionModel.
 */
package com.calvator.fangtoo.bean;

/**
 *TradeListBean
 */
public class  TradeListBean extends HouseListBean {

	private static final long serialVersionUID = -716736954747026874L;
	//免税
	public Boolean IsTaxless;
	
	//是否学区房
	public Boolean IsSchoolHouse;
	
	//是否急售
	public Boolean IsUrgentSale;
	
	//是否热门
	public Boolean IsHot;
	
	//学区房Id
	public Long SchoolId;
	
	public Boolean getIsSchoolHouse() {
		return IsSchoolHouse;
	}

	public void setIsSchoolHouse(Boolean isSchoolHouse) {
		IsSchoolHouse = isSchoolHouse;
	}

	public Long getSchoolId() {
		return SchoolId;
	}

	public void setSchoolId(Long schoolId) {
		SchoolId = schoolId;
	}

	public Boolean getIsTaxless() {
		return IsTaxless;
	}

	public void setIsTaxless(Boolean isTaxless) {
		IsTaxless = isTaxless;
	}

	public Boolean getIsUrgentSale() {
		return IsUrgentSale;
	}

	public void setIsUrgentSale(Boolean isUrgentSale) {
		IsUrgentSale = isUrgentSale;
	}

	public Boolean getIsHot() {
		return IsHot;
	}

	public void setIsHot(Boolean isHot) {
		IsHot = isHot;
	}
	
	
}
