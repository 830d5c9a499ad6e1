/*
 * Holds the full detail of one listed home as a response: the unit's layout, floor, area and
 * prices, its location, building and transport data, contact and broker details, photos, nearby
 * listings and the ids of the next and previous homes. Most values sit in public fields that also
 * have plain getters and setters, so either path reads and writes the same value. ErpId, BLng,
 * BLat, BPoint, houseBrokers and HouseDes are private and reachable only through their accessors.
 * No accessor checks, converts or copies its value, and no method needs another to be called
 * first.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extends BaseResponse, so whatever that class declares travels with the detail. Being
 * Serializable only works when every non-transient field's value can be serialized too; otherwise
 * writing the object throws NotSerializableException.
 */
public class HouseDetailResultBean extends BaseResponse implements Serializable{
	/**
	 * Fixed stream id: changing it makes instances serialized under the old value fail to read
	 * back with InvalidClassException.
	 */
	private static final long serialVersionUID = -4244110960271810264L;
	
	/**
	 * Public and also exposed through getCode/setCode, which touch the same field. Code that maps
	 * by field sees the name Code, while JavaBeans introspection derives the property name code
	 * from the getter.
	 */
	public String Code;
	/**
	 * Private, unlike most neighbours, so only getErpId and setErpId reach it.
	 */
	private String ErpId;
	
	
	public String InsideCode;
	
	/**间数*/
	public int RoomCount;
	/**广厅*/
	public int HollCount;
	/**
	 * The only lower-case field here. As a primitive int it reads 0 when never set, which cannot
	 * be told apart from a real 0; the same holds for every int, long and float field in this
	 * class.
	 */
	public int level;
	/**所在楼层*/
	public int Floor;
	/**总楼层*/
	public int FloorCount;
	/**年代*/
	public String BirthYear;
	/**朝向*/
	public String Direct;
	/**阳台(个)*/
	public String Deck;
	/**卫生间(个)*/
	public int LooCount;
	/**厨房(个)*/
	public int Cookroom;
	/**露台(个)*/
	public int Terrace;
	/**套内面积*/
	public float BldgArea;
	/**总价(万)*/
	public float RefPrice ;
	/**单价(元/m2)*/
	public float SinglePrice;
	/**单价单位, 元/㎡*/
	public String PriceUnit;
	/**楼盘均价*/
	public float BuildAvgPrice;
	/**区域*/
	public String RegionName;
	/**地址*/
	public String Address;
	/**楼盘名*/
	public String BuildingName;
	/**附近学校*/
	
	public String SchoolNames;
	/**房源推荐*/
	public String HouseCommend;
	
	/**发布时间*/
	public String CreateTime;
	/**最新维护时间*/
	public String LastModifyTime;
	
	/**联系人*/
	public String LinkMan;
	/**联系电话*/
	public String LinkTel;
	/**公司名*/
	public String CompanyName;
	
	/**门店名*/
	public String ShopName;
	
	/**
	 * Has no initial list, so it is null until set, and code that iterates it must check for null
	 * first; the same holds for Imgs, RoundBuildings and RoundBuildingsDist.
	 */
	public ArrayList<OtherHouse> OtherHouses;
	
	
	/**
	 * Reads 0 when the response carries no count.
	 */
	public int SeeCount;
	
	/**纬度*/
	private double BLng;
	/**经度*/
	private double BLat;
	
	/**
	 * A string form of position kept beside the two double fields; nothing here keeps it in step
	 * with them.
	 */
	private String BPoint;
	
	
	
	
	/********楼盘属性**********/
	
	/**交通*/
	public String BusLines;
	/**
	 * Transport data is held as plain strings, not lists, so any splitting into single lines or
	 * stops is left to whoever reads the field.
	 */
	public String SubWayLines;
	
	public String BusStops;
	public String SubWayStops;
	
	/**板块名*/
	public String BoardName;
	
	
	/**
	 * A single string separate from the structured Imgs list; nothing here derives one from the
	 * other.
	 */
	public String Pics;
	
	
	/**
	 * Boxed Boolean, so it is null when unset. Unboxing getIsExpert() in an if or into a boolean
	 * then throws NullPointerException.
	 */
	public Boolean IsExpert;
	
	public String Photo;
	
	
	/**
	 * A code string set independently of RegionName; nothing ties the two together.
	 */
	public String RegionCode;
	
	public long CompanyId;
	
	
	public String Remark;
	/**
	 * 类型；住宅、公寓......
	 */
	public String BuildType;
	
	/**
	 * 经纪人ID
	 */
	public long CustId;
	/**
	 * 经纪人是否加V
	 */
	public int CustType;
	public long ShopId;
	/**
	 * 
	 * 目前楼盘ID
	 */
	public long BuildingID;
	
	/**
	 * 房源照片
	 */
	public ArrayList<HouseImg> Imgs;
	
	
	
	
	/**
	 * 下一套房源ID
	 */
	public long NextId;
	/**
	 * 上一个房源ID
	 */
	public long PreviousId;
	
	/**
	 * 案例 本楼盘；成交记录
	 */
	public ArrayList<RoundBuilding> RoundBuildings;
	
	
	/**
	 * 周边楼盘 周边配套信息
	 */
	public ArrayList<RoundBuildingDist> RoundBuildingsDist;
	
	/**
	 * 地图坐标
	 */
	public String Gis;

	
	
	
	public double getBLat() {
		return BLng;
	}
	public void setBLat(double bLat) {
		BLng = bLat;
	}
	public double getBLng() {
		return BLat;
	}
	public void setBLng(double bLng) {
		BLat = bLng;
	}
	public String getBPoint() {
		return BPoint;
	}
	public void setBPoint(String bPoint) {
		BPoint = bPoint;
	}
	public String getBoardName() {
		return BoardName;
	}
	public void setBoardName(String boardName) {
		BoardName = boardName;
	}
	public String getShopName() {
		return ShopName;
	}
	public void setShopName(String shopName) {
		ShopName = shopName;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	/**
	 * Declared above the field it reads, which Java allows for fields used inside methods.
	 */
	public long getId() {
		return Id;
	}
	public void setId(long id) {
		Id = id;
	}
	/**
	 * 房源ID
	 */
	
	public long Id;
	/**房源编号*/
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	
	public String getPics() {
		return Pics;
	}
	public void setPics(String pics) {
		Pics = pics;
	}
	
	public String getHouseCommend() {
		return HouseCommend;
	}
	public void setHouseCommend(String houseCommend) {
		HouseCommend = houseCommend;
	}
	/**
	 * Returned as a float, which keeps about seven significant digits: 1234567.8f is stored as
	 * 1234567.75. Compare prices with a tolerance rather than ==; the same applies to SinglePrice,
	 * BuildAvgPrice and BldgArea.
	 */
	public float getRefPrice() {
		return RefPrice;
	}
	public void setRefPrice(float refPrice) {
		RefPrice = refPrice;
	}
	
	public float getSinglePrice() {
		return SinglePrice;
	}
	public void setSinglePrice(float singlePrice) {
		SinglePrice = singlePrice;
	}
	
	public String getPriceUnit() {
		return PriceUnit;
	}
	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getBuildingName() {
		return BuildingName;
	}
	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}
	
	public String getSchoolNames() {
		return SchoolNames;
	}
	
	public void setSchoolNames(String schoolNames) {
		SchoolNames = schoolNames;
	}
	public int getHollCount() {
		return HollCount;
	}
	public void setHollCount(int hollCount) {
		HollCount = hollCount;
	}
	public int getRoomCount() {
		return RoomCount;
	}
	public void setRoomCount(int roomCount) {
		RoomCount = roomCount;
	}
	public int getLooCount() {
		return LooCount;
	}
	public void setLooCount(int looCount) {
		LooCount = looCount;
	}
	public int getCookroom() {
		return Cookroom;
	}
	public void setCookroom(int cookroom) {
		Cookroom = cookroom;
	}
	public int getTerrace() {
		return Terrace;
	}
	public void setTerrace(int terrace) {
		Terrace = terrace;
	}
	public float getBldgArea() {
		return BldgArea;
	}
	public void setBldgArea(float bldgArea) {
		BldgArea = bldgArea;
	}
	public int getFloor() {
		return Floor;
	}
	public void setFloor(int floor) {
		Floor = floor;
	}
	public int getFloorCount() {
		return FloorCount;
	}
	public void setFloorCount(int floorCount) {
		FloorCount = floorCount;
	}
	public String getBirthYear() {
		return BirthYear;
	}
	public void setBirthYear(String birthYear) {
		BirthYear = birthYear;
	}
	public String getDeck() {
		return Deck;
	}
	public void setDeck(String deck) {
		Deck = deck;
	}
	public String getDirect() {
		return Direct;
	}
	public void setDirect(String direct) {
		Direct = direct;
	}
	public String getLinkMan() {
		return LinkMan;
	}
	public void setLinkMan(String linkMan) {
		LinkMan = linkMan;
	}
	public String getLinkTel() {
		return LinkTel;
	}
	public void setLinkTel(String linkTel) {
		LinkTel = linkTel;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public float getBuildAvgPrice() {
		return BuildAvgPrice;
	}
	public void setBuildAvgPrice(float buildAvgPrice) {
		BuildAvgPrice = buildAvgPrice;
	}
	
	public String getGis() {
		return Gis;
	}
	public void setGis(String gis) {
		Gis = gis;
	}
	
	
	public String getRegionName() {
		return RegionName;
	}
	public void setRegionName(String regionName) {
		RegionName = regionName;
	}
	public long getCustId() {
		return CustId;
	}
	public void setCustId(long custId) {
		CustId = custId;
	}
	public int getCustType() {
		return CustType;
	}
	public void setCustType(int custType) {
		CustType = custType;
	}
	public long getShopId() {
		return ShopId;
	}
	public void setShopId(long shopId) {
		ShopId = shopId;
	}
	public long getCompanyId() {
		return CompanyId;
	}
	public void setCompanyId(long companyId) {
		CompanyId = companyId;
	}
	public String getRegionCode() {
		return RegionCode;
	}
	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}
	/**
	 * Spelled with a capital ID here, while HouseListBean and HousePriceBean use BuildingId, so
	 * property names differ between these classes.
	 */
	public long getBuildingID() {
		return BuildingID;
	}
	public void setBuildingID(long buildingID) {
		BuildingID = buildingID;
	}
	public Boolean getIsExpert() {
		return IsExpert;
	}
	public void setIsExpert(Boolean isExpert) {
		IsExpert = isExpert;
	}
	public String getBusLines() {
		return BusLines;
	}
	public void setBusLines(String busLines) {
		BusLines = busLines;
	}
	public String getSubWayLines() {
		return SubWayLines;
	}
	public void setSubWayLines(String subWayLines) {
		SubWayLines = subWayLines;
	}
	public String getBusStops() {
		return BusStops;
	}
	public void setBusStops(String busStops) {
		BusStops = busStops;
	}
	public String getSubWayStops() {
		return SubWayStops;
	}
	public void setSubWayStops(String subWayStops) {
		SubWayStops = subWayStops;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getInsideCode() {
		return InsideCode;
	}
	public void setInsideCode(String insideCode) {
		InsideCode = insideCode;
	}
	public String getBuildType() {
		return BuildType;
	}
	public void setBuildType(String buildType) {
		BuildType = buildType;
	}
	/**
	 * Returns the stored list itself, so adding to or removing from the result changes this bean.
	 */
	public ArrayList<HouseImg> getImgs() {
		return Imgs;
	}
	public void setImgs(ArrayList<HouseImg> imgs) {
		Imgs = imgs;
	}
	/**
	 * Reads 0 when no value was set, because the field is a primitive long; PreviousId behaves the
	 * same way.
	 */
	public long getNextId() {
		return NextId;
	}
	public void setNextId(long nextId) {
		NextId = nextId;
	}
	public long getPreviousId() {
		return PreviousId;
	}
	public void setPreviousId(long previousId) {
		PreviousId = previousId;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getLastModifyTime() {
		return LastModifyTime;
	}
	public void setLastModifyTime(String lastModifyTime) {
		LastModifyTime = lastModifyTime;
	}
	/**
	 * Like getImgs, hands out the stored list, so changes made through it show in this bean.
	 */
	public ArrayList<RoundBuilding> getRoundBuildings() {
		return RoundBuildings;
	}
	public void setRoundBuildings(ArrayList<RoundBuilding> roundBuildings) {
		RoundBuildings = roundBuildings;
	}
	public ArrayList<RoundBuildingDist> getRoundBuildingsDist() {
		return RoundBuildingsDist;
	}
	public void setRoundBuildingsDist(
			ArrayList<RoundBuildingDist> roundBuildingsDist) {
		RoundBuildingsDist = roundBuildingsDist;
	}
	public ArrayList<OtherHouse> getOtherHouses() {
		return OtherHouses;
	}
	public void setOtherHouses(ArrayList<OtherHouse> otherHouses) {
		OtherHouses = otherHouses;
	}
	
	public int getSeeCount() {
		return SeeCount;
	}
	public void setSeeCount(int seeCount) {
		SeeCount = seeCount;
	}
	public String getErpId() {
		return ErpId;
	}
	public void setErpId(String erpId) {
		ErpId = erpId;
	}
	/**
	 * 经纪人综合信息
	 */
	private HouseFollowResult houseBrokers;
	
	/**
	 * Private and reached only through getHouseDes/setHouseDes; it stays null until set.
	 */
	private HouseDescription HouseDes;
	
	public HouseDescription getHouseDes() {
		return HouseDes;
	}
	public void setHouseDes(HouseDescription houseDes) {
		HouseDes = houseDes;
	}
	/**
	 * The HouseFollowResult this returns starts its own entry list as empty, but this field itself
	 * starts null. Chaining getHouseBrokers().getHouseBrokers() therefore needs a null check
	 * first.
	 */
	public HouseFollowResult getHouseBrokers() {
		return houseBrokers;
	}
	public void setHouseBrokers(HouseFollowResult houseBrokers) {
		this.houseBrokers = houseBrokers;
	}
	
	
}
