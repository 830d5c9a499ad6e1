/*
 * Describes one building: its Id, RegionName, BoardName, BuildingName, BirthYear and Photo, its
 * BuildAvgPrice and HangRate, and its LeaseCount and TradeCount. BuildingCollectorListResult keeps
 * these objects in its Buildings list. Most fields are public and have accessors, with two
 * exceptions: BirthYear has no accessor, and NewId is private, so its accessors are the only way
 * to reach it.
 */
package com.calvator.fangtoo.bean.collector;

public class Building {
	public long Id;
	public String RegionName;
	public String BoardName;
	public String BuildingName;
	/**
	 * BirthYear has no getter or setter, so it can only be read or written through the public
	 * field.
	 */
	public String BirthYear;
	public String Photo;
	/**
	 * BuildAvgPrice and HangRate are boxed Doubles that can be null, while Id, LeaseCount and
	 * TradeCount are primitive longs that default to 0.
	 */
	public Double BuildAvgPrice;
	public Double HangRate;
	public long LeaseCount;
	public long TradeCount;


	/**
	 * A primitive long that reads 0 until setNewId is called.
	 */
	private long NewId;

	public long getNewId() {
		return NewId;
	}

	public void setNewId(long newId) {
		NewId = newId;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public String getRegionName() {
		return RegionName;
	}

	public void setRegionName(String regionName) {
		RegionName = regionName;
	}

	public String getBoardName() {
		return BoardName;
	}

	public void setBoardName(String boardName) {
		BoardName = boardName;
	}

	public String getBuildingName() {
		return BuildingName;
	}

	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public Double getBuildAvgPrice() {
		return BuildAvgPrice;
	}

	public void setBuildAvgPrice(Double buildAvgPrice) {
		BuildAvgPrice = buildAvgPrice;
	}

	public Double getHangRate() {
		return HangRate;
	}

	public void setHangRate(Double hangRate) {
		HangRate = hangRate;
	}

	public long getLeaseCount() {
		return LeaseCount;
	}

	public void setLeaseCount(long leaseCount) {
		LeaseCount = leaseCount;
	}

	public long getTradeCount() {
		return TradeCount;
	}

	public void setTradeCount(long tradeCount) {
		TradeCount = tradeCount;
	}
}
