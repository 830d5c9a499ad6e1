/*
 * Plain building record with region and board names and codes, price and rate figures, counts, a
 * distance, BirthYear, an address and school fields. All fields are public boxed or String values
 * with getters and setters that only assign and return, so unset values stay null.
 */
package com.calvator.fangtoo.bean;

public class Building {

	public Long Id;
	public String RegionName;
	public String BoardName;
	public String BuildingName;
	public String Photo;
	/**
	 * BuildAvgPrice and HangRate are Double and may be null, so unboxing them in arithmetic
	 * without a check throws NullPointerException.
	 */
	public Double BuildAvgPrice;
	public Double HangRate;
	public Long LeaseCount;
	public Long TradeCount;
	/**
	 * Dist is a nullable Double with no unit or range fixed by this class.
	 */
	public Double Dist;
	public Long BoardId;
	public String RegionCode;
	/**
	 * BirthYear is a String, so it is stored as given with no numeric parsing.
	 */
	public String BirthYear;
	public String Address;
	public Long getId() {
		return Id;
	}
	public void setId(Long id) {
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
	public Long getLeaseCount() {
		return LeaseCount;
	}
	public void setLeaseCount(Long leaseCount) {
		LeaseCount = leaseCount;
	}
	public Long getTradeCount() {
		return TradeCount;
	}
	public void setTradeCount(Long tradeCount) {
		TradeCount = tradeCount;
	}
	public Double getDist() {
		return Dist;
	}
	public void setDist(Double dist) {
		Dist = dist;
	}
	public Long getBoardId() {
		return BoardId;
	}
	public void setBoardId(Long boardId) {
		BoardId = boardId;
	}
	public String getRegionCode() {
		return RegionCode;
	}
	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}
	public String getBirthYear() {
		return BirthYear;
	}
	public void setBirthYear(String birthYear) {
		BirthYear = birthYear;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	/**
	 * SchoolIds and SchoolNames are single Strings, not lists, and this class neither splits them
	 * nor pairs ids with names.
	 */
	public String SchoolIds;
	public String SchoolNames;
	public String getSchoolIds() {
		return SchoolIds;
	}
	public void setSchoolIds(String schoolIds) {
		SchoolIds = schoolIds;
	}
	public String getSchoolNames() {
		return SchoolNames;
	}
	public void setSchoolNames(String schoolNames) {
		SchoolNames = schoolNames;
	}
}
