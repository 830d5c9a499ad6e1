/*
 * Carries one broker follow entry for a home: when it was made, a picture, the broker's CustId,
 * name and phone, the ErpId and HouseType it refers to, a title, a description and a view count.
 * Every field is private and reached only through plain getters and setters with no checks.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * Serializable but declares no serialVersionUID, so the stream id is computed from the class
 * shape, and changing its members stops older serialized copies from reading back.
 */
public class HouseFollowBroker implements Serializable {
	private String CreateTime;
	private String Pic;
	private String CustId;
	private String ErpId;
	private Integer HouseType;
	private String Title;
	private String Description;
	/**
	 * Boxed, so it is null when absent, unlike the int SeeCount in HouseDetailResultBean.
	 */
	private Integer SeeCount;
	private String BrokerName;
	private String Tel;

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}

	public String getCustId() {
		return CustId;
	}

	public void setCustId(String custId) {
		CustId = custId;
	}

	public String getErpId() {
		return ErpId;
	}

	public void setErpId(String erpId) {
		ErpId = erpId;
	}

	public Integer getHouseType() {
		return HouseType;
	}

	public void setHouseType(Integer houseType) {
		HouseType = houseType;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public Integer getSeeCount() {
		return SeeCount;
	}

	public void setSeeCount(Integer seeCount) {
		SeeCount = seeCount;
	}

	public String getBrokerName() {
		return BrokerName;
	}

	public void setBrokerName(String brokerName) {
		BrokerName = brokerName;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

}
