/*
 * Request bean for a store-list query that extends CityBean with optional filters (coordinates,
 * region, board, store, building, keyword and parent id) plus a page number and a page size. The
 * fields are package-private, so code outside the package reaches them only through the getter and
 * setter pairs.
 */
package com.calvator.fangtoo.bean;

public class GetStoreListModel extends CityBean {
	/**
	 * Google/Baidu Map纬度
	 * */
	Double Lat;

	/**
	 * <summary>
	 * Google/Baidu Map经度
	 * </summary>
	 */
	Double Lng;

	/**
	 * <summary>
	 * 所在区域
	 * </summary>
	 */
	String RegionCode;

	/**
	 * <summary>
	 * 所在片区
	 * </summary>
	 */
	String BoardId;

	/**
	 * <summary>
	 * 点击出现详细信息时传店铺Id
	 * </summary>
	 */
	String StoreId;

	/**
	 * <summary>
	 * 所在楼盘
	 * </summary>
	 */
	String BuildingId;

	/**
	 * <summary>
	 * 关键字查询
	 * </summary>
	 */
	String Keyword;

	/**
	 * <summary>
	 * 父ID
	 * </summary>
	 */
	String ParentId;

	/**
	 * <summary>
	 * 页数
	 * </summary>
	 */
	int Pi;

	/**
	 * <summary>
	 * 显示几条
	 * </summary>
	 */
	int Ps;

	/**
	 * Lat and Lng are boxed Doubles, so they stay null when no position is set, and unboxing them
	 * into a double would then throw NullPointerException.
	 */
	public Double getLat() {
		return Lat;
	}

	public void setLat(Double lat) {
		Lat = lat;
	}

	public Double getLng() {
		return Lng;
	}

	public void setLng(Double lng) {
		Lng = lng;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

	public String getBoardId() {
		return BoardId;
	}

	public void setBoardId(String boardId) {
		BoardId = boardId;
	}

	public String getStoreId() {
		return StoreId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public String getBuildingId() {
		return BuildingId;
	}

	public void setBuildingId(String buildingId) {
		BuildingId = buildingId;
	}

	public String getKeyword() {
		return Keyword;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	/**
	 * Pi and Ps are primitive ints, so an unset page number or page size reads as 0 rather than
	 * null, unlike the String and Double filters.
	 */
	public int getPi() {
		return Pi;
	}

	public void setPi(int pi) {
		Pi = pi;
	}

	public int getPs() {
		return Ps;
	}

	public void setPs(int ps) {
		Ps = ps;
	}

}
