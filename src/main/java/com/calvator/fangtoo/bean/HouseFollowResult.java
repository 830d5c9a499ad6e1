/*
 * Response holding broker follow entries with TotalCount and TotalPage; the entry list starts
 * empty, while both counts start null.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class HouseFollowResult extends BaseResponse {
	private ArrayList<HouseFollowBroker> HouseBrokers=new ArrayList<HouseFollowBroker>();

	/**
	 * Boxed Integer, so unboxing into an int throws NullPointerException when no total was set;
	 * TotalPage behaves the same way.
	 */
	private Integer TotalCount;
	private Integer TotalPage;
	public ArrayList<HouseFollowBroker> getHouseBrokers() {
		return HouseBrokers;
	}

	public void setHouseBrokers(ArrayList<HouseFollowBroker> houseBrokers) {
		HouseBrokers = houseBrokers;
	}

	public Integer getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(Integer totalCount) {
		TotalCount = totalCount;
	}

	public Integer getTotalPage() {
		return TotalPage;
	}

	public void setTotalPage(Integer totalPage) {
		TotalPage = totalPage;
	}

}
