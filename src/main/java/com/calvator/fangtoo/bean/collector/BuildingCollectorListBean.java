/*
 * Extends CityListBean with an int CustId, which is reached through a getter and setter.
 */
package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.CityListBean;

public class BuildingCollectorListBean extends CityListBean {

	private static final long serialVersionUID = -2512052511152678412L;
	/**
	 * Has package-private access with no modifier, and defaults to 0 when never set.
	 */
	int CustId;

	public int getCustId() {
		return CustId;
	}

	public void setCustId(int custId) {
		CustId = custId;
	}

}
