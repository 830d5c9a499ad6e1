/*
 * Abstract base for send requests, holding Info, To, CustId, ConectionId, City and Platform behind
 * accessors. Only subclasses such as SendDescriptionRequest and SendHouseRequest can be created.
 */
package com.meldezo.model.message;

import com.calvator.fangtoo.bean.BaseRequest;

public abstract class SendMsgRequest extends BaseRequest {
	private String Info;
	private String To;
	private Long CustId;
	private String ConectionId;
	private String City;
	private String Platform;
	
	
	
	/**
	 * Overrides the BaseRequest accessor, so Platform is read from and written to this class's own
	 * private field.
	 */
	@Override
	public String getPlatform() {
		return Platform;
	}

	@Override
	public void setPlatform(String platform) {
		Platform = platform;
	}

	public String getInfo() {
		return Info;
	}

	public void setInfo(String info) {
		Info = info;
	}

	public String getTo() {
		return To;
	}

	public void setTo(String to) {
		To = to;
	}

	public Long getCustId() {
		return CustId;
	}

	public void setCustId(Long custId) {
		CustId = custId;
	}

	public String getConectionId() {
		return ConectionId;
	}

	public void setConectionId(String conectionId) {
		ConectionId = conectionId;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}
}
