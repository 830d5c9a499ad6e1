/*
 * Extends RemoveBean with an IsRemoveAttention Boolean and a Cid string, each with a plain getter
 * and setter.
 */
package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.RemoveBean;

public class BrokerRemoveBean extends RemoveBean {

	private static final long serialVersionUID = 5392972938733953181L;
	/**
	 * A boxed Boolean, so an unset value is null; testing it directly in a condition would throw
	 * NullPointerException.
	 */
	public Boolean IsRemoveAttention;
	public String Cid;
	public Boolean getIsRemoveAttention() {
		return IsRemoveAttention;
	}
	public void setIsRemoveAttention(Boolean isRemoveAttention) {
		IsRemoveAttention = isRemoveAttention;
	}
	public String getCid() {
		return Cid;
	}
	public void setCid(String cid) {
		Cid = cid;
	}
	
	

}
