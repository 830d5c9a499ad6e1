/*
 * Request fields linking the acting CustId to a TargetCustId with a Type code and Cid, on top of
 * the CityBean fields.
 */
package com.calvator.fangtoo.bean;

public class AttentionModel extends CityBean{
	private Long TargetCustId;
	private Integer Type;
	private String Cid;
	/**
	 * An explicit null matches the default for a Long field, so every boxed field here stays null
	 * until its setter runs.
	 */
	private Long CustId = null; 

	public Long getTargetCustId() {
		return TargetCustId;
	}
	public void setTargetCustId(Long targetCustId) {
		this.TargetCustId = targetCustId;
	}
	public Integer getType() {
		return Type;
	}
	public void setType(Integer type) {
		this.Type = type;
	}

	public String getCid() {
		return Cid;
	}
	public void setCid(String cid) {
		this.Cid = cid;
	}

	public Long getCustId() {
		return CustId;
	}

	public void setCustId(Long custId) {
		this.CustId = custId;
	}	 
   
}
