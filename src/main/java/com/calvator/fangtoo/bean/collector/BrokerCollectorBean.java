/*
 * Extends BaserCollectorBean with a Cid string, an IsAttention Boolean and a nested Broker held as
 * BrokerInfo, each with a plain getter and setter.
 */
package com.calvator.fangtoo.bean.collector;

public class BrokerCollectorBean extends BaserCollectorBean {
	private static final long serialVersionUID = -1048774102306475060L;
	/**
	 * 关注经纪人时的ID
	 */
	public String Cid;
	/**
	 * A Boolean rather than a boolean, so it has three states: true, false and null when unset.
	 */
	public Boolean IsAttention;
	
	/**
	 * Null until set; callers that read broker details through it must check for null first.
	 */
	public Broker BrokerInfo;

	public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		Cid = cid;
	}

	public Boolean getIsAttention() {
		return IsAttention;
	}

	public void setIsAttention(Boolean isAttention) {
		IsAttention = isAttention;
	}

	public Broker getBrokerInfo() {
		return BrokerInfo;
	}

	public void setBrokerInfo(Broker brokerInfo) {
		BrokerInfo = brokerInfo;
	}

}
