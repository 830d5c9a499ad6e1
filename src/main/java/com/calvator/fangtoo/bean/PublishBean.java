/*
 * Extends CityBean with customer, client and building identity, phone, room count, area, price,
 * gender, description, address, contact, room and building numbers and two flags, each with a
 * getter and setter. Boxed fields stay null until set, while the primitive ones read 0 or false,
 * and that difference decides which getters can fail on an unset value.
 */
package com.calvator.fangtoo.bean;

public class PublishBean extends CityBean {

    private static final long serialVersionUID = 7289996865241068644L;
    public String CustName;
    public String ClientId;
    public String BuildingName;
    /**
     * CustId and BuildingId are boxed Longs, so their getters return null for an unset id instead
     * of 0.
     */
    public Long CustId;
    public Long BuildingId;
    public String Phone;
    public Integer RoomCount;
    public Float Area;
    public Float Price;
    /**
     * Gender, Address, ContactPerson, RoomNumber, BuildingNumber and the two flags are
     * package-private, so code outside this package reaches them only through the accessors below.
     */
    int Gender;
    public String Description;
    String Address;
    String ContactPerson;
    int RoomNumber;
    int BuildingNumber;
    boolean IsFullFive, IsOnly;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public int getRoomNumber() {
        return RoomNumber;
    }

    public void setRoomNumber(int roomNumber) {
        RoomNumber = roomNumber;
    }

    public int getBuildingNumber() {
        return BuildingNumber;
    }

    public void setBuildingNumber(int buildingNumber) {
        BuildingNumber = buildingNumber;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public Long getCustId() {
        return CustId;
    }

    public void setCustId(Long custId) {
        CustId = custId;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public Long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(Long buildingId) {
        BuildingId = buildingId;
    }

    /**
     * Unlike getArea and getPrice, this returns the boxed Integer, so an unset RoomCount comes
     * back as null without throwing.
     */
    public Integer getRoomCount() {
        return RoomCount;
    }

    public void setRoomCount(Integer RoomCount) {
        this.RoomCount = RoomCount;
    }

    /**
     * Returns a primitive float, so the boxed Area is unboxed here. The call throws
     * NullPointerException if setArea was never called or was given null.
     */
    public float getArea() {
        return Area;
    }

    public void setArea(Float area) {
        Area = area;
    }

    /**
     * Uses a get prefix rather than is, and the flag reads false when it was never set.
     */
    public boolean getIsFullFive() {
        return IsFullFive;
    }

    public void setIsFullFive(boolean isFullFive) {
        IsFullFive = isFullFive;
    }

    public boolean getIsOnly() {
        return IsOnly;
    }

    public void setIsOnly(boolean isOnly) {
        IsOnly = isOnly;
    }

    /**
     * Unboxes Price the same way getArea does, so a null Price makes this throw
     * NullPointerException instead of returning 0.
     */
    public float getPrice() {
        return Price;
    }

    public void setPrice(Float price) {
        Price = price;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

}
