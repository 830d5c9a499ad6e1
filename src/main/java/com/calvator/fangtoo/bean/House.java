/*
 * Serializable summary of one house listing, with descriptive text, counts, a price, an area, an
 * expert flag and a distance. The count fields and Dist are boxed and may be null, while RefPrice,
 * BldgArea and IsExpert are primitives that default to 0 or false when unset.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class House implements Serializable {

	/**
	 * The id field is lowercase, unlike the other fields, but getId and setId still map to it.
	 */
	public Long id;

	/**
	 * 广告内容
	 */
	public String HouseCommend;
	/**
	 * 图片
	 */
	public String Pic;
	/**
	 * 小区名称
	 */
	public String BuildingName;
	/**
	 * 片区
	 */
	public String BoardName;
	/**
	 * 室数
	 */
	public Integer RoomCount;
	/**
	 * 厅数
	 */

	public Integer HollCount;
	/**
	 * 所在楼层
	 */
	public Integer Floor;
	/**
	 * 楼层总数
	 */
	public Integer FloorCount;
	/**
	 * 参考总价
	 */
	public float RefPrice;
	/**
	 * 总价单位
	 */
	public String PriceUnit;
	/**
	 * 面积
	 */
	public float BldgArea;

	/**
	 * 是否房纠师签约经纪人
	 */
	public boolean IsExpert;
	
	/**
	 * 离当前位置距离
	 */
	public Float Dist;
	

	/**
	 * Returns the same IsExpert field as isIsExpert below. Under JavaBeans naming, the two getters
	 * expose that one flag as two properties, expert and isExpert.
	 */
	public boolean isExpert() {
		return IsExpert;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getHouseCommend() {
		return HouseCommend;
	}

	public void setHouseCommend(String houseCommend) {
		HouseCommend = houseCommend;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}

	public String getBuildingName() {
		return BuildingName;
	}

	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}

	public String getBoardName() {
		return BoardName;
	}

	public void setBoardName(String boardName) {
		BoardName = boardName;
	}

	public Integer getRoomCount() {
		return RoomCount;
	}

	public void setRoomCount(Integer roomCount) {
		RoomCount = roomCount;
	}

	public Integer getHollCount() {
		return HollCount;
	}

	public void setHollCount(Integer hollCount) {
		HollCount = hollCount;
	}

	public Integer getFloor() {
		return Floor;
	}

	public void setFloor(Integer floor) {
		Floor = floor;
	}

	public Integer getFloorCount() {
		return FloorCount;
	}

	public void setFloorCount(Integer floorCount) {
		FloorCount = floorCount;
	}

	/**
	 * RefPrice is read together with PriceUnit, which names its unit; an unset price reads as 0.
	 */
	public float getRefPrice() {
		return RefPrice;
	}

	public void setRefPrice(float refPrice) {
		RefPrice = refPrice;
	}

	public String getPriceUnit() {
		return PriceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
	}

	public float getBldgArea() {
		return BldgArea;
	}

	public void setBldgArea(float bldgArea) {
		BldgArea = bldgArea;
	}

	public boolean isIsExpert() {
		return IsExpert;
	}

	public void setIsExpert(boolean isExpert) {
		IsExpert = isExpert;
	}

	/**
	 * Dist is boxed, so it stays null when no distance is set for this listing.
	 */
	public Float getDist() {
		return Dist;
	}

	public void setDist(Float dist) {
		Dist = dist;
	}


}
