/*
 * Carries one broker's details: Id, Name, Phone, CompanyName, Photo and Level, plus arrays of
 * service boards and buildings alongside the single strings ServiceBoardName and
 * ServiceBuildingName. BrokerCollectorListResult keeps these objects in its Brokers list, and
 * BrokerCollectorBean nests one as BrokerInfo. Every field except NewId is public as well as
 * having accessors.
 */
package com.calvator.fangtoo.bean.collector;

public class Broker {
	public String Phone;
	public String CompanyName;
	/**
	 * The setters store the caller's array reference and the getters return that same array, so a
	 * change made through any holder shows up everywhere the array is shared.
	 */
	public String[] ServiceBoards;
	public String[] ServiceBuildings;
	public String ServiceBoardName;
	public String ServiceBuildingName;
	/**
	 * Id and Level are boxed types, so they are null when absent rather than 0.
	 */
	public Long Id;
	public String Name;
	public String Photo;
	public Integer Level;

	/**
	 * NewId is the only private field, so the getNewId and setNewId pair is the only way to reach
	 * it.
	 */
	private Long NewId;

	public Long getNewId() {
		return NewId;
	}

	public void setNewId(Long newId) {
		NewId = newId;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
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

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public Integer getLevel() {
		return Level;
	}

	public void setLevel(Integer level) {
		Level = level;
	}

	/**
	 * Returns the stored array itself, not a copy, and returns null if no array was ever set.
	 */
	public String[] getServiceBoards() {
		return ServiceBoards;
	}

	public void setServiceBoards(String[] serviceBoards) {
		ServiceBoards = serviceBoards;
	}

	public String[] getServiceBuildings() {
		return ServiceBuildings;
	}

	public void setServiceBuildings(String[] serviceBuildings) {
		ServiceBuildings = serviceBuildings;
	}

}
