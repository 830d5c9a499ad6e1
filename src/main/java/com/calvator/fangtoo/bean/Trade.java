/*
 * Listing record for a house on sale, extending House with feature flags. The private flags
 * (IsFullFive, IsOnly, IsExclusive, HasKey, HasParking, HasSubway) and IsSchoolHouse are read
 * through getters that turn null into false. IsTaxless, IsUrgentSale, IsHot and IsVideo come back
 * as raw Boolean and may be null.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 *Trade
 */
public class Trade extends House  implements Serializable {
	
	public Trade(){}

	private static final long serialVersionUID = -8597305766482536569L;
	private Boolean IsFullFive;
	
	private Boolean IsOnly;
	
	private Boolean IsExclusive;
	
	/** 是否有钥匙 **/
	private Boolean HasKey;
	
	/** 是否有停车位 **/
	private Boolean HasParking;
	
	/** 是否靠近地铁 **/
	private Boolean HasSubway;
	
	//免税
	public Boolean IsTaxless;
	
	//是否学区房
	public Boolean IsSchoolHouse;
	
	//是否急售
	public Boolean IsUrgentSale;
	
	//是否热门
	public Boolean IsHot;
	
	/**
	 * Starts as true, unlike the other flags, so a Trade built by the no-argument constructor
	 * reports video until setIsVideo changes it; passing null makes getIsVideo return null.
	 */
	private Boolean IsVideo= true;
	

	/**
	 * Unboxing a null Boolean would throw, so the getter maps null to false; a record whose
	 * IsFullFive was never set reads false. The next five private-flag getters follow the same
	 * pattern.
	 */
	public boolean getIsFullFive() {
		return IsFullFive == null ? false : IsFullFive;
	}

	public void setIsFullFive(Boolean isFullFive) {
		IsFullFive = isFullFive;
	}

	public boolean getIsOnly() {
		return IsOnly == null ? false : IsOnly;
	}

	public void setIsOnly(Boolean isOnly) {
		IsOnly = isOnly;
	}

	public boolean getIsExclusive() {
		return IsExclusive == null ? false : IsExclusive;
	}

	public void setIsExclusive(Boolean isExclusive) {
		IsExclusive = isExclusive;
	}

	public boolean getHasKey() {
		return HasKey == null ? false : HasKey;
	}

	public void setHasKey(Boolean hasKey) {
		HasKey = hasKey;
	}

	public boolean getHasParking() {
		return HasParking == null ? false : HasParking;
	}

	public void setHasParking(Boolean hasParking) {
		HasParking = hasParking;
	}

	public boolean getHasSubway() {
		return HasSubway == null ? false : HasSubway;
	}

	public void setHasSubway(Boolean hasSubway) {
		HasSubway = hasSubway;
	}

	public Boolean getIsTaxless() {
		return IsTaxless;
	}

	public void setIsTaxless(Boolean isTaxless) {
		IsTaxless = isTaxless;
	}

	/**
	 * IsSchoolHouse is public, so a direct field read still sees null even where this getter
	 * reports false.
	 */
	public boolean getIsSchoolHouse() {
		return IsSchoolHouse == null ? false : IsSchoolHouse;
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

	public Boolean getIsVideo() {
		return IsVideo;
	}

	public void setIsVideo(Boolean isVideo) {
		IsVideo = isVideo;
	}

	
}
