/*
 * Request for the brokers a customer follows: it extends CityListBean and adds Cid and a boxed
 * CustId that stays null until set.
 */
package com.calvator.fangtoo.bean;

/**
 * 用户关注所有经纪人
 */
public class AttentionBrokerBean extends CityListBean {
	private static final long serialVersionUID = 8170119479563994764L;
    public Long CustId;
    public String Cid;
    
    public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		Cid = cid;
	}

	public Long getCustId() {
		return CustId;
	}

	public void setCustId(Long custId) {
		CustId = custId;
	}

    
}
