/*
 * Base request filter for listings: region and board, price and area bounds, type, room count,
 * description, creation time and id. Every field is boxed, so each one starts as null and can be
 * left unset. Nothing here checks that a low bound is at most its high bound.
 */
package com.calvator.fangtoo.bean;

/**
 * 基础请求
 */
public class BaseReq {
	public Long BoardId;
	public String BoardName;
	public String RegionCode;
	public String RegionName;
	public String Description;
	/**
	 * Price bounds are Float while area bounds are Integer, so an area filter of 85.5 cannot be
	 * stored and has to be rounded by the caller, for example to 85 or 86.
	 */
	public Float LowPrice;
	public Float HighPrice;
	public Integer LowArea;
	public Integer HighArea;
	public Integer Type;
	public String CreateTime;
	public Long Id;
	public Integer RoomCount;

	public Integer getType() {
		return Type;
	}

	public void setType(Integer type) {
		Type = type;
	}

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

	public String getRegionName() {
		return RegionName;
	}

	public void setRegionName(String regionName) {
		RegionName = regionName;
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

	/**
	 * Unboxing a null bound, as in int low = getLowArea(), throws NullPointerException.
	 */
	public Integer getLowArea() {
		return LowArea;
	}

	public void setLowArea(Integer lowArea) {
		LowArea = lowArea;
	}

	public Integer getHighArea() {
		return HighArea;
	}

	public void setHighArea(Integer highArea) {
		HighArea = highArea;
	}

	public Float getLowPrice() {
		return LowPrice;
	}

	public void setLowPrice(Float lowPrice) {
		LowPrice = lowPrice;
	}

	public Float getHighPrice() {
		return HighPrice;
	}

	public void setHighPrice(Float highPrice) {
		HighPrice = highPrice;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
}
