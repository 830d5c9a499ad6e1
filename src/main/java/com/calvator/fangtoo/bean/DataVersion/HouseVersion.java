/*
 * Groups float values for house data (HouseType, Deck, Direct, RoomType and HouseTag) with three
 * nested holders: TradeVersion, LeaseVersion and NewVersion. DataVersionResult reaches them
 * through its House field, and each field has a getter and setter that pass the value through
 * unchanged.
 */
package com.calvator.fangtoo.bean.DataVersion;

public class HouseVersion {
	
	
	
	public float HouseType;
	public float Deck;
	public float Direct;
	public float RoomType;
	public float HouseTag;
	/**
	 * Trade, Lease and New default to null, while the float fields default to 0.0f.
	 */
	public TradeVersion Trade;
	public LeaseVersion Lease;
	public NewVersion New;
	public float getHouseType() {
		return HouseType;
	}
	public void setHouseType(float houseType) {
		HouseType = houseType;
	}
	public float getDeck() {
		return Deck;
	}
	public void setDeck(float deck) {
		Deck = deck;
	}
	public float getDirect() {
		return Direct;
	}
	public void setDirect(float direct) {
		Direct = direct;
	}
	public float getRoomType() {
		return RoomType;
	}
	public void setRoomType(float roomType) {
		RoomType = roomType;
	}
	public TradeVersion getTrade() {
		return Trade;
	}
	public void setTrade(TradeVersion trade) {
		Trade = trade;
	}
	public LeaseVersion getLease() {
		return Lease;
	}
	public void setLease(LeaseVersion lease) {
		Lease = lease;
	}
	public NewVersion getNew() {
		return New;
	}
	/**
	 * The parameter is named newVersion because new is a reserved word in Java and cannot be used
	 * as an identifier.
	 */
	public void setNew(NewVersion newVersion) {
		New = newVersion;
	}
	public float getHouseTag() {
		return HouseTag;
	}
	public void setHouseTag(float houseTag) {
		HouseTag = houseTag;
	}

}
