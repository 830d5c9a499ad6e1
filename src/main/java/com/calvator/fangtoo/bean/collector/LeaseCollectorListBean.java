/*
 * Adds a customer id to the city-based list query of CityListBean; CustId stays 0 if setCustId is
 * never called.
 */
package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.CityListBean;

public class LeaseCollectorListBean extends CityListBean {
	private static final long serialVersionUID = 2424074605874450015L;
	int CustId;

	public int getCustId() {
		return CustId;
	}

	public void setCustId(int custId) {
		CustId = custId;
	}

}
