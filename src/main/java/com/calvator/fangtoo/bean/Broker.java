/*
 * Serializable data holder for a broker record: identity, certification and online flags, contact
 * details, a GisPosition, service boards and buildings, activity counts, and store and company
 * fields. Most fields are public and also have a getter and setter, so code may use either path to
 * reach the same state. The accessors only store and return values and do no checks, conversion or
 * copying, so a list passed to a setter stays shared with the caller.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Broker implements Serializable{

	/**
	 * Fixed serialization id; changing it makes earlier serialized Broker instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7405031113318441772L;
	/*Id	经纪人ID	Long
	Name	经纪人姓名	String
	IsCardCert	名片是否认证	Boolean
	IsPhotoCert	实名照片是否认证	Boolean
	IsWorkCert	从业证是否认证	Boolean
	IsExpert	是否为专家	Boolean
	IsOnline	是否在线	Boolean
	IsBusiCard	照片是否为手机名片	Boolean
	ReplyRate	回复率	Double
	Photo	经纪人照片	String
	Tel	电话	String
	Coord	经纪人电子围栏坐标	GisPosition
	ServiceBoards	经纪人服务板块	ArrayList<ServiceBoard>*/
	public Long Id;
	public String Name;
	public Boolean IsCardCert;
	public Boolean IsPhotoCert;
	public Boolean IsWorkCert;
	public Boolean IsExpert;
	public Boolean IsOnline;
	public Boolean IsBusiCard;
	/**
	 * ReplyRate is stored as given; the setter does not check its range.
	 */
	public Double ReplyRate;
	public String Photo;
	public String Tel;
	public GisPosition Coord;
	public ArrayList<ServiceBoard> ServiceBoards;
	/**
	 * Level, the counts and the store and company fields below are not listed in the field table
	 * above.
	 */
	public Integer Level;
	/**
	 * TradeCount and LeaseCount are primitive long, so they read 0 when never set, unlike the
	 * boxed fields around them, which stay null.
	 */
	public long TradeCount;
	public long LeaseCount;
	public String ServiceBoardName;
	public String ServiceBuildingName;
	public ArrayList<ServiceBuilding> ServiceBuildings;
	/**
	 * BrokerTitle, StoreRegionName and StoreBoardName have package access, so code outside this
	 * package must go through their accessors.
	 */
	String BrokerTitle;    //服务称号
	String StoreRegionName ;//门店所在的区域
	public Long StoreId;
	String StoreBoardName;
	public Long CompanyId;
	public String StoreName;
	public String CompanyName;
	
	public String getStoreBoardName() {
		return StoreBoardName;
	}
	public String getStoreRegionName() {
		return StoreRegionName;
	}
	public void setStoreBoardName(String storeBoardName) {
		StoreBoardName = storeBoardName;
	}
	public void setStoreRegionName(String storeRegionName) {
		StoreRegionName = storeRegionName;
	}
	public String getBrokerTitle() {
		return BrokerTitle;
	}
	public void setBrokerTitle(String brokerTitle) {
		BrokerTitle = brokerTitle;
	}
	public String getServiceBoardName() {
		return ServiceBoardName;
	}
	public void setServiceBoardName(String serviceBoardName) {
		ServiceBoardName = serviceBoardName;
	}
	public String getServiceBuildingName() {
		return ServiceBuildingName;
	}
	public void setServiceBuildingName(String serviceBuildingName) {
		ServiceBuildingName = serviceBuildingName;
	}
	public Long getId() {
		return Id;
	}
	public void setId(Long id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	/**
	 * Boxed Boolean getters like this one return null when the value was never set, and unboxing
	 * that result in a condition throws NullPointerException.
	 */
	public Boolean getIsOnline() {
		return IsOnline;
	}
	public void setIsOnline(Boolean isOnline) {
		IsOnline = isOnline;
	}
	public Double getReplyRate() {
		return ReplyRate;
	}
	public void setReplyRate(Double replyRate) {
		ReplyRate = replyRate;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public Integer getLevel() {
		return Level;
	}
	public void setLevel(Integer level) {
		Level = level;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public String getStoreName() {
		return StoreName;
	}
	public void setStoreName(String storeName) {
		StoreName = storeName;
	}
	public Long getStoreId() {
		return StoreId;
	}
	public void setStoreId(Long storeId) {
		StoreId = storeId;
	}
	public Long getCompanyId() {
		return CompanyId;
	}
	public void setCompanyId(Long companyId) {
		CompanyId = companyId;
	}
	public Boolean getIsCardCert() {
		return IsCardCert;
	}
	public void setIsCardCert(Boolean isCardCert) {
		IsCardCert = isCardCert;
	}
	public Boolean getIsPhotoCert() {
		return IsPhotoCert;
	}
	public void setIsPhotoCert(Boolean isPhotoCert) {
		IsPhotoCert = isPhotoCert;
	}
	public Boolean getIsWorkCert() {
		return IsWorkCert;
	}
	public void setIsWorkCert(Boolean isWorkCert) {
		IsWorkCert = isWorkCert;
	}
	public Boolean getIsExpert() {
		return IsExpert;
	}
	public void setIsExpert(Boolean isExpert) {
		IsExpert = isExpert;
	}
	public Boolean getIsBusiCard() {
		return IsBusiCard;
	}
	public void setIsBusiCard(Boolean isBusiCard) {
		IsBusiCard = isBusiCard;
	}
	public GisPosition getCoord() {
		return Coord;
	}
	public void setCoord(GisPosition coord) {
		Coord = coord;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this broker
	 * too.
	 */
	public ArrayList<ServiceBoard> getServiceBoards() {
		return ServiceBoards;
	}
	public void setServiceBoards(ArrayList<ServiceBoard> serviceBoards) {
		ServiceBoards = serviceBoards;
	}
	public ArrayList<ServiceBuilding> getServiceBuildings() {
		return ServiceBuildings;
	}
	public void setServiceBuildings(ArrayList<ServiceBuilding> serviceBuildings) {
		ServiceBuildings = serviceBuildings;
	}
	public long getTradeCount() {
		return TradeCount;
	}
	public void setTradeCount(long tradeCount) {
		TradeCount = tradeCount;
	}
	public long getLeaseCount() {
		return LeaseCount;
	}
	public void setLeaseCount(long leaseCount) {
		LeaseCount = leaseCount;
	}
	

}
