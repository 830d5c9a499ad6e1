package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class RoundBroker implements Serializable {

    /**
     * Changing this value makes older serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8858074192474104210L;
    /**
     * Every field is boxed, so any of them may be null, unlike the primitive counts in
     * RegionPrice.
     */
    public Long Id;
    public String Name;
    public Long TradeCount;
    public Long LeaseCount;
    public String Photo;
    /**
     * IsExpert and IsOnline are Boolean objects; a null value throws NullPointerException when
     * used directly in an if.
     */
    public Boolean IsExpert;
    public Integer Level;
    public Boolean IsOnline;//是否在线状态
    /**
     * ReplyRate is stored as given; nothing here limits it to a range.
     */
    public Double ReplyRate;//带看回复率
    public String CompanyName;//公司名称
    public String StoreName;//门店名称
    /**
     * StoreId and CompanyId sit beside StoreName and CompanyName; each pair is set separately and
     * never checked against the other.
     */
    public Long StoreId;//门店id
    public Long CompanyId;//公司id
    /**
     * @return the level
     */
    public Integer getLevel() {
        return Level;
    }
    /**
     * @param level the level to set
     */
    public void setLevel(Integer level) {
        Level = level;
    }
    /**
     * @return the isOnline
     */
    public Boolean getIsOnline() {
        return IsOnline;
    }
    /**
     * @param isOnline the isOnline to set
     */
    public void setIsOnline(Boolean isOnline) {
        IsOnline = isOnline;
    }
    /**
     * @return the replyRate
     */
    public Double getReplyRate() {
        return ReplyRate;
    }
    /**
     * @param replyRate the replyRate to set
     */
    public void setReplyRate(Double replyRate) {
        ReplyRate = replyRate;
    }
    /**
     * @return the companyName
     */
    public String getCompanyName() {
        return CompanyName;
    }
    /**
     * @param companyName the companyName to set
     */
    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }
    /**
     * @return the storeName
     */
    public String getStoreName() {
        return StoreName;
    }
    /**
     * @param storeName the storeName to set
     */
    public void setStoreName(String storeName) {
        StoreName = storeName;
    }
    /**
     * @return the storeId
     */
    public Long getStoreId() {
        return StoreId;
    }
    /**
     * @param storeId the storeId to set
     */
    public void setStoreId(Long storeId) {
        StoreId = storeId;
    }
    /**
     * @return the companyId
     */
    public Long getCompanyId() {
        return CompanyId;
    }
    /**
     * @param companyId the companyId to set
     */
    public void setCompanyId(Long companyId) {
        CompanyId = companyId;
    }
    /**
     * @return the id
     */
    public Long getId() {
        return Id;
    }
    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        Id = id;
    }
    /**
     * @return the name
     */
    public String getName() {
        return Name;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        Name = name;
    }
    /**
     * @return the tradeCount
     */
    public Long getTradeCount() {
        return TradeCount;
    }
    /**
     * @param tradeCount the tradeCount to set
     */
    public void setTradeCount(Long tradeCount) {
        TradeCount = tradeCount;
    }
    /**
     * @return the leaseCount
     */
    public Long getLeaseCount() {
        return LeaseCount;
    }
    /**
     * @param leaseCount the leaseCount to set
     */
    public void setLeaseCount(Long leaseCount) {
        LeaseCount = leaseCount;
    }
    /**
     * @return the photo
     */
    public String getPhoto() {
        return Photo;
    }
    /**
     * @param photo the photo to set
     */
    public void setPhoto(String photo) {
        Photo = photo;
    }
    /**
     * @return the isExpert
     */
    public Boolean getIsExpert() {
        return IsExpert;
    }
    /**
     * @param isExpert the isExpert to set
     */
    public void setIsExpert(Boolean isExpert) {
        IsExpert = isExpert;
    }
}
