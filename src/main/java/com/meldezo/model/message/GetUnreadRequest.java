/*
 * Request carrying a customer id, a Cid and a city. Each is a reference type and stays null until
 * it is set.
 */
package com.meldezo.model.message;

import com.calvator.fangtoo.bean.BaseRequest;

public class GetUnreadRequest extends BaseRequest {

	private Long CustId;
	private String Cid;
	private String City;
	
	public Long getCustId() {
		return CustId;
	}

	public void setCustId(Long custId) {
		CustId = custId;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		Cid = cid;
	}

}
