/*
 * Plain broker entry with contact, store and company fields plus a list of ServiceBuilding
 * objects, declared with no superclass or interface. Each field has a getter and setter that only
 * assign and return.
 */
package com.calvator.fangtoo.bean;

import java.util.List;

//经纪人，服务楼盘

public class BrokerList {

	public String CompanyName;
	public String Phone;
	/**
	 * Level is a primitive int here, so an unset level reads 0 rather than null.
	 */
	public int Level;
	public String Photo;
	public String Name;
	public Long BrokerId;
	public Long PublishCustId;
	public Long StoreId;
	public String StoreName;
	/**
	 * RobTime is kept as a String, so no date parsing or validation happens here.
	 */
	public String RobTime;
	/**
	 * serviceBuildingName is private and lower-case, so its accessors are the only way to reach it
	 * from outside the class.
	 */
	private String serviceBuildingName;
	/**
	 * These three fields have package access, so other packages use their accessors.
	 */
	String BrokerTitle;
	String StoreRegionName ;
	String StoreBoardName;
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
	public String getBrokerTitle() {
		return BrokerTitle;
	}
	public String getStoreRegionName() {
		return StoreRegionName;
	}
	public String getStoreBoardName() {
		return StoreBoardName;
	}
	public void setBrokerTitle(String brokerTitle) {
		BrokerTitle = brokerTitle;
	}
	public void setStoreRegionName(String storeRegionName) {
		StoreRegionName = storeRegionName;
	}
	public void setStoreBoardName(String storeBoardName) {
		StoreBoardName = storeBoardName;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public Long getBrokerId() {
		return BrokerId;
	}
	public void setBrokerId(Long brokerId) {
		BrokerId = brokerId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getLevel() {
		return Level;
	}
	public void setLevel(int level) {
		Level = level;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public Long getPublishCustId() {
		return PublishCustId;
	}
	public void setPublishCustId(Long publishCustId) {
		PublishCustId = publishCustId;
	}
	public String getRobTime() {
		return RobTime;
	}
	public void setRobTime(String robTime) {
		RobTime = robTime;
	}
	
	/**
	 * Declared as List rather than ArrayList, so any List implementation can be set, and the
	 * getter hands back that same list.
	 */
	private List<ServiceBuilding> ServiceBuildings;

	public List<ServiceBuilding> getServiceBuildings() {
		return ServiceBuildings;
	}
	public void setServiceBuildings(List<ServiceBuilding> serviceBuildings) {
		ServiceBuildings = serviceBuildings;
	}
	public String getServiceBuildingName() {
		return serviceBuildingName;
	}
	public void setServiceBuildingName(String serviceBuildingName) {
		this.serviceBuildingName = serviceBuildingName;
	}
	
	
}
