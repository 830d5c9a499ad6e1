/*
 * Extends CityListBean with a customer id, a client id string and a publish type; all three are
 * nullable wrappers with plain accessors.
 */
package com.calvator.fangtoo.bean;

public class MineBean extends CityListBean {

	public Long CustId;
	public String ClientId;//:string
	public Integer PublishType;//:int
	public Long getCustId() {
		return CustId;
	}
	public void setCustId(Long custId) {
		CustId = custId;
	}
	public String getClientId() {
		return ClientId;
	}
	public void setClientId(String clientId) {
		ClientId = clientId;
	}
	public Integer getPublishType() {
		return PublishType;
	}
	public void setPublishType(Integer publishType) {
		PublishType = publishType;
	}
}
