/*
 * Holds the sale flags of one saved second-hand home on top of HouseCollectorModel: down payment,
 * sole home, subway, parking, exclusive agency, keys, tax, hot, school district and urgent sale.
 * Six flags are private and reached only through their accessors; the other four are public and
 * can also be written directly. All are Boolean wrappers with no default, so each is null until
 * set, and unboxing a null one into a boolean throws a NullPointerException.
 */
package com.calvator.fangtoo.bean.collector;

/***
 * 二手房收藏Bean
 * 
 */
public class TradeCollector extends HouseCollectorModel {

	/**
	 * 是否属于首付5成新房
	 */
	private Boolean IsFullFive;

	/**
	 * 是否唯一住房
	 */
	private Boolean IsOnly;
	/** 是否紧邻地铁 */
	private Boolean HasSubway;

	/** 有停车位,如果无停车位为false */
	private Boolean HasParking;

	/** 独家代理 */
	private Boolean IsExclusive;
	/** 是否有钥匙 */
	private Boolean HasKey;

	/** 是否不唯一有税 */
	public Boolean IsTaxless;

	/** 是否房源参与编辑推荐 */
	public Boolean IsHot;

	/** 是否房源属于学区 */
	public Boolean IsSchoolHouse;

	/** 是否急售房源 */
	public Boolean IsUrgentSale;

	/**
	 * Returns the stored wrapper as is; callers should treat null as "not known", not as false.
	 */
	public Boolean getIsFullFive() {
		return IsFullFive;
	}

	public void setIsFullFive(Boolean isFullFive) {
		IsFullFive = isFullFive;
	}

	public Boolean getIsOnly() {
		return IsOnly;
	}

	public void setIsOnly(Boolean isOnly) {
		IsOnly = isOnly;
	}

	public Boolean getHasSubway() {
		return HasSubway;
	}

	public void setHasSubway(Boolean hasSubway) {
		HasSubway = hasSubway;
	}

	public Boolean getHasParking() {
		return HasParking;
	}

	public void setHasParking(Boolean hasParking) {
		HasParking = hasParking;
	}

	public Boolean getIsExclusive() {
		return IsExclusive;
	}

	public void setIsExclusive(Boolean isExclusive) {
		IsExclusive = isExclusive;
	}

	public Boolean getHasKey() {
		return HasKey;
	}

	public void setHasKey(Boolean hasKey) {
		HasKey = hasKey;
	}

	public Boolean getIsTaxless() {
		return IsTaxless;
	}

	public void setIsTaxless(Boolean isTaxless) {
		IsTaxless = isTaxless;
	}

	public Boolean getIsSchoolHouse() {
		return IsSchoolHouse;
	}

	public void setIsSchoolHouse(Boolean isSchoolHouse) {
		IsSchoolHouse = isSchoolHouse;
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
