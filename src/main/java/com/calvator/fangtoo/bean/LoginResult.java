/*
 * Login response that extends BaseResponse with the customer's phone, name, id, type, object name,
 * photo and city fields. CustId is a nullable Long, while CustType is a primitive int that is 0
 * when absent, unlike LoginBean where it starts at 1. All fields are public and their getters and
 * setters pass values through unchanged.
 */
package com.calvator.fangtoo.bean;

public class LoginResult extends BaseResponse {

	private static final long serialVersionUID = -8637649151204804388L;
	public String Tel;
	
	public String CustName;
	public Long CustId;
	public int CustType;
	public String ObjectName;
	public String Photo;
	public String CityDomain;
	public String CityName;

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}


	public String getCustName() {
		return CustName;
	}

	public void setCustName(String custName) {
		CustName = custName;
	}

	public Long getCustId() {
		return CustId;
	}

	public void setCustId(Long custId) {
		CustId = custId;
	}

	public int getCustType() {
		return CustType;
	}

	public void setCustType(int custType) {
		CustType = custType;
	}

	public String getObjectName() {
		return ObjectName;
	}

	public void setObjectName(String objectName) {
		ObjectName = objectName;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public String getCityDomain() {
		return CityDomain;
	}

	public void setCityDomain(String cityDomain) {
		CityDomain = cityDomain;
	}
	
	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}
}
