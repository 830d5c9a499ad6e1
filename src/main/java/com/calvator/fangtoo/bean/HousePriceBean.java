/*
 * Query for house price statistics: narrows what CityBean carries by region code, board id and
 * building id, and sets the period by its last day and a number of months. Every field is boxed or
 * a string, so null marks a filter that was not set.
 */
package com.calvator.fangtoo.bean;

public class HousePriceBean extends CityBean {

	private static final long serialVersionUID = -794628842205784828L;

	/**
	 * 区域
	 */
	public String RegionCode;

	/**
	 * 板块
	 */
	public Long BoardId;

	/**
	 * 楼盘
	 */
	public Long BuildingId;

	/**
	 * 本期最后一天
	 */
	public String EndDate;

	/**
	 * 统计月数
	 */
	public Integer Months;

	
	public String getRegionCode() {
		return RegionCode;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

	public Long getBoardId() {
		return BoardId;
	}

	public void setBoardId(Long boardId) {
		BoardId = boardId;
	}

	public Long getBuildingId() {
		return BuildingId;
	}

	public void setBuildingId(Long buildingId) {
		BuildingId = buildingId;
	}

	/**
	 * Kept as text, so the date format is whatever the caller writes.
	 */
	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public Integer getMonths() {
		return Months;
	}

	public void setMonths(Integer months) {
		Months = months;
	}

}
