/*
 * Adds a customer id to the CityListBean list query; CustId is package-private, so code outside
 * this package reaches it only through its accessors.
 */
package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.CityListBean;

/** 收藏的二手房查询信息类 */
public class TradeCollectorListBean extends CityListBean {
	private static final long serialVersionUID = -7399207812916825894L;
	int CustId;

	public int getCustId() {
		return CustId;
	}

	public void setCustId(int custId) {
		CustId = custId;
	}

}
