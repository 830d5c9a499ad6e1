/*
 * Request holding Cid, Version, City, IsUnbind and CustId, each kept private behind a getter and
 * setter.
 */
package com.meldezo.model.message;

import com.calvator.fangtoo.bean.BaseRequest;

public class BindRequest extends BaseRequest {

	private String Cid;
	private String Version;
	private String City;
	/**
	 * Boxed Boolean, so it can be null as well as true or false, and readers must handle all
	 * three.
	 */
	private Boolean IsUnbind;
	private Long CustId;

	public Long getCustId() {
		return CustId;
	}

	public void setCustId(Long custId) {
		CustId = custId;
	}

	public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		Cid = cid;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public Boolean getIsUnbind() {
		return IsUnbind;
	}

	public void setIsUnbind(Boolean isUnbind) {
		IsUnbind = isUnbind;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

}
