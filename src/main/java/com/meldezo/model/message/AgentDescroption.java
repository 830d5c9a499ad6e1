/*
 * Serializable description of a broker. It is built either empty and then filled through setters,
 * or all at once through the six-argument constructor. SendDescriptionResponse carries it as its
 * Info.
 */
package com.meldezo.model.message;

import java.io.Serializable;

/**
 * 经纪人描述
 */
public class AgentDescroption implements Serializable{
	private String BrokerName;
	private String CompanyName;
	private String StoreName;
	/**
	 * Primitive int, so an instance built with the no-argument constructor reports 0 until it is
	 * set.
	 */
	private int BrokerType;
	private String Tel;
	private String Intr;
	
	public AgentDescroption() {
		super();
	}

	/**
	 * Arguments map one to one onto fields in declaration order, and none of them is checked for
	 * null.
	 */
	public AgentDescroption(String brokerName, String companyName,
			String storeName, int brokerType, String tel, String intr) {
		super();
		BrokerName = brokerName;
		CompanyName = companyName;
		StoreName = storeName;
		BrokerType = brokerType;
		Tel = tel;
		Intr = intr;
	}
	
	public String getBrokerName() {
		return BrokerName;
	}
	public void setBrokerName(String brokerName) {
		BrokerName = brokerName;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public String getStoreName() {
		return StoreName;
	}
	public void setStoreName(String storeName) {
		StoreName = storeName;
	}
	public int getBrokerType() {
		return BrokerType;
	}
	public void setBrokerType(int brokerType) {
		BrokerType = brokerType;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getIntr() {
		return Intr;
	} 
	public void setIntr(String intr) {
		Intr = intr;
	}
	
	
}
