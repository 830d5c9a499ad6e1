/*
 * Extends CityBean with a building Id and three Boolean flags: HasTrade, HasLease and
 * HasRoundBrokers.
 */
package com.calvator.fangtoo.bean;

public class BuildingDetailBean extends CityBean {

	private static final long serialVersionUID = 4565571966784229022L;
	public Long Id;
	/**
	 * The flags are boxed, so each can be true, false or null, and unboxing a null one throws
	 * NullPointerException.
	 */
	public Boolean HasTrade;
	public Boolean HasLease;
	public Boolean HasRoundBrokers;
	public Long getId() {
		return Id;
	}
	public void setId(Long id) {
		Id = id;
	}
	public Boolean getHasTrade() {
		return HasTrade;
	}
	public void setHasTrade(Boolean hasTrade) {
		HasTrade = hasTrade;
	}
	public Boolean getHasLease() {
		return HasLease;
	}
	public void setHasLease(Boolean hasLease) {
		HasLease = hasLease;
	}
	public Boolean getHasRoundBrokers() {
		return HasRoundBrokers;
	}
	public void setHasRoundBrokers(Boolean hasRoundBrokers) {
		HasRoundBrokers = hasRoundBrokers;
	}
	
}
