/*
 * Describes one broker in a customer's followed list: identity, contact details, online state and
 * reply rate, company and store, certification flags, the boards and buildings the broker serves,
 * and a GisPosition coordinate. AttentionBrokerResult returns lists of these. Each accessor just
 * reads or writes its field; nothing validates, copies or derives values.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * 关注经纪人
 */
public class AttentionBroker{
   /**
    * Id, StoreId and CompanyId are primitive longs, so an unset value reads as 0 rather than null,
    * while the boxed numeric and flag fields start as null.
    */
   public long Id;
   public String Name;
   /**
    * Unboxing a null Boolean or Double, for example by writing if (broker.getIsOnline()), throws
    * NullPointerException, so callers check for null first.
    */
   public Boolean IsOnline;
   public Double ReplyRate; 
   public String Photo;
   public String Phone;
   public Integer Level;
   public String CompanyName;
   public String StoreName;
   public long StoreId;
   public long CompanyId;
   public Boolean IsCardCert;
   public Boolean IsPhotoCert;
   public Boolean IsWorkCert;
   public Boolean IsExpert;
   public Boolean IsBusiCard;
   /**
    * ServiceBoardName and ServiceBuildingName are stored apart from the ServiceBoards and
    * ServiceBuildings lists, and setting a list leaves the matching name unchanged.
    */
   public String ServiceBoardName;
   public ArrayList<ServiceBoard> ServiceBoards;
   public ArrayList<ServiceBuilding> ServiceBuildings;
   public String createTime;
   public String ServiceBuildingName;
   public String BrokerTitle;
   public GisPosition Coord;
   /**
    * These two fields have package access, unlike the public fields above, so code outside this
    * package reaches them only through the accessors.
    */
   String StoreRegionName;
   String StoreBoardName;
  
   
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

public long getId() {
	return Id;
}

public void setId(long id) {
	Id = id;
}

public String getName() {
	return Name;
}

public void setName(String name) {
	Name = name;
}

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

public String getPhone() {
	return Phone;
}

public void setPhone(String phone) {
	Phone = phone;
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

public long getStoreId() {
	return StoreId;
}

public void setStoreId(long storeId) {
	StoreId = storeId;
}

public long getCompanyId() {
	return CompanyId;
}

public void setCompanyId(long companyId) {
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
 * Returns the stored list itself, so adding to or removing from the result also changes this
 * broker's list.
 */
public ArrayList<ServiceBoard> getServiceBoards() {
	return ServiceBoards;
}

/**
 * Keeps the caller's list reference rather than a copy, so later changes the caller makes show
 * through here.
 */
public void setServiceBoards(ArrayList<ServiceBoard> serviceBoards) {
	ServiceBoards = serviceBoards;
}

public ArrayList<ServiceBuilding> getServiceBuildings() {
	return ServiceBuildings;
}

public void setServiceBuildings(ArrayList<ServiceBuilding> serviceBuildings) {
	ServiceBuildings = serviceBuildings;
}
 
	 
}
