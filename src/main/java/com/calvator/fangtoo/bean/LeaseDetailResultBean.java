/*
 * Lease detail response that extends HouseDetailResultBean with service figures, rental flags,
 * payment and lease-way fields, and lists of Exchange and RecommendHouse entries. The four private
 * flags and IsSchoolHouse mirror Lease and are read through getters that turn null into false,
 * while IsHot and IsUrgentRent come back as nullable Boolean. Fields are a mix of public and
 * private, so TradeExchangesCount, TimeInterval, the four private flags and Exchanges can only be
 * reached through their accessors.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class LeaseDetailResultBean extends HouseDetailResultBean {

	private static final long serialVersionUID = -2335967204732075019L;

	/**
	 * Primitive int, so an absent value stays 0 rather than null.
	 */
	private int TradeExchangesCount; // 服务效率

	private String TimeInterval; // 响应时间

	private Boolean HasSubway;// 是否近地铁
	private Boolean IsBagCheck;// 是否包中介费
	private Boolean IsAppliancesComplete;// 是否自带家电
	private Boolean IsSeeAnytime;// 是否随时看房

	public Boolean IsSchoolHouse;// 是否学区房
	public Boolean IsHot;// 是否热租
	public Boolean IsUrgentRent;// 是否急租

	public String HouseFixing;
	public String PayWay;
	public String Bail;
	/**
	 * Keeps the numeric lease-way id as a Long beside its text in LeaseWayName, the same Id and
	 * Name pairing the LeaseWay class uses.
	 */
	public Long LeaseWay;
	public String SchoolIds;
	public String LeaseWayName;
	public Integer LeaseAcount;
	/**
	 * Private, unlike RecommentList, so it is reachable only through getExchanges and
	 * setExchanges; either list is null if never set.
	 */
	private ArrayList<Exchange> Exchanges;
	public ArrayList<RecommendHouse> RecommentList;

	public int getTradeExchangesCount() {
		return TradeExchangesCount;
	}

	public void setTradeExchangesCount(int tradeExchangesCount) {
		TradeExchangesCount = tradeExchangesCount;
	}

	public String getTimeInterval() {
		return TimeInterval;
	}

	public void setTimeInterval(String timeInterval) {
		TimeInterval = timeInterval;
	}

	/**
	 * Null-safe read: a missing HasSubway yields false, and the three flag getters below follow
	 * the same pattern.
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

	public ArrayList<Exchange> getExchanges() {
		return Exchanges;
	}

	public void setExchanges(ArrayList<Exchange> exchanges) {
		Exchanges = exchanges;
	}

	public String getPayWay() {
		return PayWay;
	}

	public void setPayWay(String payWay) {
		PayWay = payWay;
	}

	public String getBail() {
		return Bail;
	}

	public void setBail(String bail) {
		Bail = bail;
	}

	public String getHouseFixing() {
		return HouseFixing;
	}

	public void setHouseFixing(String houseFixing) {
		HouseFixing = houseFixing;
	}

	/**
	 * Returns false for null even though the field is public, so a direct field read and this
	 * getter differ when the value is unset.
	 */
	public boolean getIsSchoolHouse() {
		return IsSchoolHouse == null ? false : IsSchoolHouse;
	}

	public void setIsSchoolHouse(Boolean isSchoolHouse) {
		IsSchoolHouse = isSchoolHouse;
	}

	/**
	 * Returned as stored, possibly null, unlike the null-to-false flag getters above.
	 */
	public Boolean getIsUrgentRent() {
		return IsUrgentRent;
	}

	public void setIsUrgentRent(Boolean isUrgentRent) {
		IsUrgentRent = isUrgentRent;
	}

	public Boolean getIsHot() {
		return IsHot;
	}

	public void setIsHot(Boolean isHot) {
		IsHot = isHot;
	}

	public Integer getLeaseAcount() {
		return LeaseAcount;
	}

	public void setLeaseAcount(Integer leaseAcount) {
		LeaseAcount = leaseAcount;
	}

	public Long getLeaseWay() {
		return LeaseWay;
	}

	public void setLeaseWay(Long leaseWay) {
		LeaseWay = leaseWay;
	}

	public String getLeaseWayName() {
		return LeaseWayName;
	}

	public void setLeaseWayName(String leaseWayName) {
		LeaseWayName = leaseWayName;
	}

	public ArrayList<RecommendHouse> getRecommentList() {
		return RecommentList;
	}

	public void setRecommentList(ArrayList<RecommendHouse> recommentList) {
		RecommentList = recommentList;
	}

	public String getSchoolIds() {
		return SchoolIds;
	}

	public void setSchoolIds(String schoolIds) {
		SchoolIds = schoolIds;
	}
}
