/*
 * Request body for logging a call between a customer and a broker. It extends BaseRequest, so the
 * token and platform fields travel with it.
 */
package com.calvator.fangtoo.bean;

public class AddCallLogModel extends BaseRequest {
	int CustomerId;
	int BrokerId;
	int Modifier;
	/**
	 * Both times are plain strings, so their format is whatever the caller writes; nothing here
	 * parses or checks them.
	 */
	String StartTime;
	String Cid;
	String City;
	String LastModifiedTime; 
	
	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}



	public String getLastModifiedTime() {
		return LastModifiedTime;
	}

	public void setLastModifiedTime(String lastModifiedTime) {
		LastModifiedTime = lastModifiedTime;
	}

	public int getCustomerId() {
		return CustomerId;
	}

	public void setCustomerId(int customerId) {
		CustomerId = customerId;
	}

	public int getBrokerId() {
		return BrokerId;
	}

	public void setBrokerId(int brokerId) {
		BrokerId = brokerId;
	}

	public int getModifier() {
		return Modifier;
	}

	public void setModifier(int modifier) {
		Modifier = modifier;
	}

	public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		Cid = cid;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}
	   
}
