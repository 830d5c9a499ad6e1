package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * Title: 人找房需求
 */
public class ReqBean extends CityBean implements Serializable{

    /**
     * Fixed at 1L, so adding or removing fields does not by itself stop older serialized instances
     * from loading; incompatible type changes still do.
     */
    private static final long serialVersionUID = 1L;
    public String name;//名字
    /**
     * Only 0 and 1 are described; any other value is stored as given.
     */
    public Integer type;//售（0）、租（1）
    public Long CustId;//客源id
    public String CustName;//客源名称
    /**
     * This Integer id is separate from the Long ReqId below; each has its own accessors and they
     * are never kept in step.
     */
    public Integer id;
    public String AreaName;//区域名称
    public String RoomName;//户型名称
    public String ClientId;
    public String RegionCode;//区域编码
    public String RegionName;//区域名字
    public String BoardName;
    public Long BoardId;
    /**
     * num is a String, so any numeric meaning is left to callers.
     */
    public String num;
    /**
     * Accessor for ReqId, which is declared private further down, unlike the public fields around
     * it.
     */
    public Long getReqId() {
        return ReqId;
    }
    /**
     * @param reqId the reqId to set
     */
    public void setReqId(Long reqId) {
        ReqId = reqId;
    }
    /**
     * Private, so it is reached only through getReqId and setReqId.
     */
    private Long ReqId;
    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }
    /**
     * RoomCount and RoomName are stored independently; nothing keeps the code and the name
     * matching.
     */
    public Integer RoomCount;//户型编码
    /**
     * All four bounds are boxed Floats and null when unset; nothing enforces LowArea not above
     * HignArea or LowPrice not above HignPrice.
     */
    public Float LowArea;//最小面积
    public Float HignArea;//最大面积
    public Float LowPrice;//最低价格
    public Float HignPrice;//最高价格
    /**
     * ReqType is a separate field from type above, and each has its own accessors.
     */
    public Integer ReqType;
    public String Phone;
    public String Description;

    public String getNum() {
        return num;
    }
    /**
     * @param num the num to set
     */
    public void setNum(String num) {
        this.num = num;
    }
    /**
     * @return the areaName
     */
    public String getAreaName() {
        return AreaName;
    }
    /**
     * @param areaName the areaName to set
     */
    public void setAreaName(String areaName) {
        AreaName = areaName;
    }
    /**
     * @return the roomName
     */
    public String getRoomName() {
        return RoomName;
    }
    /**
     * @param roomName the roomName to set
     */
    public void setRoomName(String roomName) {
        RoomName = roomName;
    }
    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @return the type
     */
    public Integer getType() {
        return type;
    }
    /**
     * @param type the type to set
     */
    public void setType(Integer type) {
        this.type = type;
    }
    /**
     * @return the custId
     */
    public Long getCustId() {
        return CustId;
    }
    /**
     * @param custId the custId to set
     */
    public void setCustId(Long custId) {
        CustId = custId;
    }
    /**
     * @return the custName
     */
    public String getCustName() {
        return CustName;
    }
    /**
     * @param custName the custName to set
     */
    public void setCustName(String custName) {
        CustName = custName;
    }
    /**
     * @return the clientId
     */
    public String getClientId() {
        return ClientId;
    }
    /**
     * @param clientId the clientId to set
     */
    public void setClientId(String clientId) {
        ClientId = clientId;
    }
    /**
     * @return the regionCode
     */
    public String getRegionCode() {
        return RegionCode;
    }
    /**
     * @param regionCode the regionCode to set
     */
    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }
    /**
     * @return the regionName
     */
    public String getRegionName() {
        return RegionName;
    }
    /**
     * @param regionName the regionName to set
     */
    public void setRegionName(String regionName) {
        RegionName = regionName;
    }
    /**
     * @return the boardName
     */
    public String getBoardName() {
        return BoardName;
    }
    /**
     * @param boardName the boardName to set
     */
    public void setBoardName(String boardName) {
        BoardName = boardName;
    }
    /**
     * @return the boardId
     */
    public Long getBoardId() {
        return BoardId;
    }
    /**
     * @param boardId the boardId to set
     */
    public void setBoardId(Long boardId) {
        BoardId = boardId;
    }
    /**
     * @return the roomCount
     */
    public Integer getRoomCount() {
        return RoomCount;
    }
    /**
     * @param roomCount the roomCount to set
     */
    public void setRoomCount(Integer roomCount) {
        RoomCount = roomCount;
    }
    /**
     * @return the lowArea
     */
    public Float getLowArea() {
        return LowArea;
    }
    /**
     * @param lowArea the lowArea to set
     */
    public void setLowArea(Float lowArea) {
        LowArea = lowArea;
    }
    /**
     * @return the higeArea
     */
    public Float getHignArea() {
        return HignArea;
    }
    /**
     * @param higeArea the higeArea to set
     */
    public void setHignArea(Float higeArea) {
        this.HignArea = higeArea;
    }
    /**
     * @return the lowPrice
     */
    public Float getLowPrice() {
        return LowPrice;
    }
    /**
     * @param lowPrice the lowPrice to set
     */
    public void setLowPrice(Float lowPrice) {
        LowPrice = lowPrice;
    }
    /**
     * @return the higePrice
     */
    public Float getHignPrice() {
        return HignPrice;
    }
    /**
     * @param higePrice the higePrice to set
     */
    public void setHignPrice(Float higePrice) {
        this.HignPrice = higePrice;
    }
    /**
     * @return the reqType
     */
    public Integer getReqType() {
        return ReqType;
    }
    /**
     * @param reqType the reqType to set
     */
    public void setReqType(Integer reqType) {
        ReqType = reqType;
    }
    /**
     * @return the phone
     */
    public String getPhone() {
        return Phone;
    }
    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone) {
        Phone = phone;
    }
    /**
     * @return the description
     */
    public String getDescription() {
        return Description;
    }
    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        Description = description;
    }
    
    
}
