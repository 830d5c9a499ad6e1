/*
 * Holds the common fields of a published property entry: flags, address and contact, room and
 * building numbers, type, size, price, description, creation time, platform and phone. It has no
 * superclass, so it has none of BaseRequest's fields, and its Platform starts as null rather than
 * with a default. Each accessor plainly reads or writes a public field.
 */
package com.calvator.fangtoo.bean;

public class BasePublish {
	   public boolean IsOnly; 
	   public String Address;
	   public boolean IsFullFive;
	   public String ContactPerson;
	   /**
	    * RoomNumber and BuildingNumber are primitive ints and read 0 when unset, while RoomCount
	    * below is a boxed Integer that reads null, so an absent room count can be told apart from
	    * zero.
	    */
	   public int RoomNumber;
	   public int BuildingNumber;
	   public int Gender;
	   /**
	    * Type is a float, so storing the code 2 reads back as 2.0; comparing it with == against an
	    * int still works because Java widens the int.
	    */
	   public float Type; 
	   public Long Id;
	   public Long BuildingId; 
	   public String BuildingName; 
	   public Integer RoomCount;
	   /**
	    * Area and Price are floats with about seven significant digits, so a price of 1234567.89
	    * reads back as 1234567.9.
	    */
	   public float Area;
	   public float Price;
	   public String Description; 
	   public String CreateTime; 
	   public String Platform;
	   public String Phone;
	   
	public boolean getIsFullFive() {
		return IsFullFive;
	}
	public void setIsFullFive(boolean isFullFive) {
		this.IsFullFive = isFullFive;
	}
	public boolean getIsOnly() {
		return IsOnly;
	}
	public void setIsOnly(boolean isOnly) {
		this.IsOnly = isOnly;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		this.Address = address;
	}
	public String getContactPerson() {
		return ContactPerson;
	}
	public void setContactPerson(String contactPerson) {
		this.ContactPerson = contactPerson;
	}
	public int getRoomNumber() {
		return RoomNumber;
	}
	public void setRoomNumber(int roomNumber) {
		this.RoomNumber = roomNumber;
	}
	public int getBuildingNumber() {
		return BuildingNumber;
	}
	public void setBuildingNumber(int buildingNumber) {
		this.BuildingNumber = buildingNumber;
	}
	public int getGender() {
		return Gender;
	}
	public void setGender(int gender) {
		this.Gender = gender;
	}
	public float getType() {
		return Type;
	}
	public void setType(float type) {
		this.Type = type;
	}
	
	public Long getId() {
		return Id;
	}
	public void setId(Long id) {
		this.Id = id;
	}
	public Long getBuildingId() {
		return BuildingId;
	}
	public void setBuildingId(Long buildingId) {
		this.BuildingId = buildingId;
	}
	public String getBuildingName() {
		return BuildingName;
	}
	public void setBuildingName(String buildingName) {
		this.BuildingName = buildingName;
	}
	public Integer getRoomCount() {
		return RoomCount;
	}
	public void setRoomCount(Integer roomCount) {
		this.RoomCount = roomCount;
	}
	public float getArea() {
		return Area;
	}
	public void setArea(float area) {
		this.Area = area;
	}
	public float getPrice() {
		return Price;
	}
	public void setPrice(float price) {
		this.Price = price;
	}
	
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		this.Description = description;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}
	
	public String getPlatform() {
		return Platform;
	}
	public void setPlatform(String platform) {
		this.Platform = platform;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		this.Phone = phone;
	}
}
