/*
 * Describes a house: its Id, its building and board ids and names, pictures, room and hall counts,
 * floors, area, price and following broker, plus a private tag field. It implements Serializable
 * and declares no serialVersionUID, so Java derives one from the class structure and any change to
 * the fields changes that value. Lease extends this class.
 */
package com.calvator.fangtoo.bean.collector;

import java.io.Serializable;

public class HouseCollectorModel implements Serializable  {

	/**
	 * Id, BuildingId and BoardId are boxed Longs that can be null, while HouseFollowBrokerId is a
	 * primitive long that defaults to 0.
	 */
	public Long Id;
	/**
	 * 描述
	 */
	public String HouseCommend;
	public Long BuildingId;
	public String BuildingName;
	/**
	 * Pics is a single String, and this class neither splits nor parses it.
	 */
	public String Pics;
	public Long BoardId;
	public String BoardName;
	/**
	 * RoomCount, HollCount, Floor and FloorCount are Integers, so unset values are null and
	 * unboxing them without a check throws NullPointerException.
	 */
	public Integer RoomCount;
	public Integer HollCount;
	public Integer Floor;
	public Integer FloorCount;
	/**
	 * BldgArea is a primitive float, so an unset area reads 0.0f and cannot be told apart from an
	 * explicit zero.
	 */
	public float BldgArea;
	/**
	 * 参考价格
	 */
	public float RefPrice;
	/**
	 * （租&买）价格单位
	 */
	public String PriceUnit;
	/**
	 * 该房源的跟进经纪人ID
	 */
	public long HouseFollowBrokerId;
	/**
	 * 状态变更提醒标识
	 * 0：无变更
	 * 1：经纪人打电话给业主，变更为了“已租 已售”状态
	 * 2：重新挂牌
	 */
	private Integer tag;

	/**
	 * Returns null if setTag was never called, which is a fourth state beyond the three documented
	 * values.
	 */
	public Integer getTag() {
		return tag;
	}

	public void setTag(Integer tag) {
		this.tag = tag;
	}

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

	public String getHouseCommend() {
		return HouseCommend;
	}

	public void setHouseCommend(String houseCommend) {
		HouseCommend = houseCommend;
	}

	public Long getBuildingId() {
		return BuildingId;
	}

	public void setBuildingId(Long buildingId) {
		BuildingId = buildingId;
	}

	public String getBuildingName() {
		return BuildingName;
	}

	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}

	public String getPics() {
		return Pics;
	}

	public void setPics(String pics) {
		Pics = pics;
	}

	public Long getBoardId() {
		return BoardId;
	}

	public void setBoardId(Long boardId) {
		BoardId = boardId;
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

	public float getBldgArea() {
		return BldgArea;
	}

	public void setBldgArea(float bldgArea) {
		BldgArea = bldgArea;
	}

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

	public long getHouseFollowBrokerId() {
		return HouseFollowBrokerId;
	}

	public void setHouseFollowBrokerId(long houseFollowBrokerId) {
		HouseFollowBrokerId = houseFollowBrokerId;
	}
}
