package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * Not Serializable, unlike RoundBuilding, and its SchoolBuilding entries are not Serializable
 * either.
 */
public class School {
	public Long Id;
	public String Name;// 楼盘名称
	public Double GisLat;// 楼盘坐标（Google Map)
	public Double GisLng;// 楼盘坐标(Baidu Map)
	/**
	 * BLat and BLng are private and reached only through their accessors, unlike the public fields
	 * around them.
	 */
	private Double BLat;
	private Double BLng;
	public String Photo;// 楼盘图片
	/**
	 * Counts are primitive longs and default to 0, so unset and zero cannot be told apart.
	 */
	public long TradeCount;// 在租数量
	public long BuildingCount;// 楼盘数量
	public String OwnerTel;// 电话
	public String RegionCode;// 区域代码
	public String RegionName;// 区域名称
	public String Addr;// 地址
	/**
	 * EposX and EposY are whole-number longs, kept apart from the Double GisLat and GisLng pair.
	 */
	public long EposX;// 坐标X
	public long EposY;// 坐标Y
	/**
	 * Primitive int, so an unset value reads 0; any int is stored, not just a yes or no.
	 */
	public int Level;// 是否重点楼盘
	/**
	 * Price is free text for a range, so it is never parsed or checked here.
	 */
	public String Price;// 出租价格区间

	public Double getBLng() {
		return BLat;
	}

	public void setBLng(Double bLng) {
		BLat = bLng;
	}

	public Double getBLat() {
		return BLng;
	}

	public void setBLat(Double bLat) {
		BLng = bLat;
	}

	/**
	 * Method: 获取楼盘Id
	 * 
	 * @return the id
	 */
	public Long getId() {
		return Id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		Id = id;
	}

	/**
	 * Method: 获取楼盘名字
	 * 
	 * @return the name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * 
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		Name = name;
	}

	/**
	 * Method: 获取楼盘坐标（Google Map）
	 * 
	 * @return the gisLat
	 */
	public Double getGisLat() {
		return GisLat;
	}

	/**
	 * @param gisLat
	 *            the gisLat to set
	 */
	public void setGisLat(Double gisLat) {
		GisLat = gisLat;
	}

	/**
	 * Method: 获取楼盘坐标（百度地图）
	 * 
	 * @return the gisLng
	 */
	public Double getGisLng() {
		return GisLng;
	}

	/**
	 * @param gisLng
	 *            the gisLng to set
	 */
	public void setGisLng(Double gisLng) {
		GisLng = gisLng;
	}

	/**
	 * Method: 获取楼盘图片
	 * 
	 * @return the photo
	 */
	public String getPhoto() {
		return Photo;
	}

	/**
	 * @param photo
	 *            the photo to set
	 */
	public void setPhoto(String photo) {
		Photo = photo;
	}

	/**
	 * Method: 获取楼盘二手房在售量
	 * 
	 * @return the tradeCount
	 */
	public long getTradeCount() {
		return TradeCount;
	}

	/**
	 * @param tradeCount
	 *            the tradeCount to set
	 */
	public void setTradeCount(long tradeCount) {
		TradeCount = tradeCount;
	}

	/**
	 * Method: 获取楼盘数量
	 * 
	 * @return the buildingCount
	 */
	public long getBuildingCount() {
		return BuildingCount;
	}

	/**
	 * @param buildingCount
	 *            the buildingCount to set
	 */
	public void setBuildingCount(long buildingCount) {
		BuildingCount = buildingCount;
	}

	/**
	 * Method: 获取楼盘电话
	 * 
	 * @return the ownerTel
	 */
	public String getOwnerTel() {
		return OwnerTel;
	}

	/**
	 * @param ownerTel
	 *            the ownerTel to set
	 */
	public void setOwnerTel(String ownerTel) {
		OwnerTel = ownerTel;
	}

	/**
	 * Method: 获取楼盘区域代码
	 * 
	 * @return the regionCode
	 */
	public String getRegionCode() {
		return RegionCode;
	}

	/**
	 * @param regionCode
	 *            the regionCode to set
	 */
	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

	/**
	 * Method: 获取楼盘区域名称
	 * 
	 * @return the regionName
	 */
	public String getRegionName() {
		return RegionName;
	}

	/**
	 * @param regionName
	 *            the regionName to set
	 */
	public void setRegionName(String regionName) {
		RegionName = regionName;
	}

	/**
	 * Method: 获取楼盘地址
	 * 
	 * @return the addr
	 */
	public String getAddr() {
		return Addr;
	}

	/**
	 * @param addr
	 *            the addr to set
	 */
	public void setAddr(String addr) {
		Addr = addr;
	}

	/**
	 * Method: 获取楼盘坐标X
	 * 
	 * @return the eposX
	 */
	public long getEposX() {
		return EposX;
	}

	/**
	 * @param eposX
	 *            the eposX to set
	 */
	public void setEposX(long eposX) {
		EposX = eposX;
	}

	/**
	 * Method: 获取楼盘坐标Y
	 * 
	 * @return the eposY
	 */
	public long getEposY() {
		return EposY;
	}

	/**
	 * @param eposY
	 *            the eposY to set
	 */
	public void setEposY(long eposY) {
		EposY = eposY;
	}

	/**
	 * Method:是否重点楼盘
	 * 
	 * @return the level
	 */
	public int getLevel() {
		return Level;
	}

	public void setLevel(int level) {
		Level = level;
	}

	/**
	 * @return the price
	 */
	public String getPrice() {
		return Price;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(String price) {
		Price = price;
	}

	/**
	 * 楼盘下的重点楼盘
	 */
	public ArrayList<SchoolBuilding> Buildings;

	/**
	 * @return the buildings
	 */
	public ArrayList<SchoolBuilding> getBuildings() {
		// Returns the list itself; it stays null until setBuildings is called, since the field has
		// no initializer.
		return Buildings;
	}

	/**
	 * @param buildings
	 *            the buildings to set
	 */
	public void setBuildings(ArrayList<SchoolBuilding> buildings) {
		Buildings = buildings;
	}
}
