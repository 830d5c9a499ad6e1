/*
 * Extends CityBean with an InfoId, a Type and a CustId; every field is primitive, so each one
 * defaults to 0.
 */
package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.CityBean;

public class IsCollectorBean extends CityBean {
	/**
	 * This serialVersionUID is declared public, unlike the private ones in the sibling classes.
	 */
	public static final long serialVersionUID = 7505425192353443434L;
	public long InfoId;
	public int Type;
	/**
	 * CustId has package-private access, so code outside the package can reach it only through its
	 * accessors.
	 */
	int CustId;

	public long getInfoId() {
		return InfoId;
	}

	public void setInfoId(long infoId) {
		InfoId = infoId;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getCustId() {
		return CustId;
	}

	public void setCustId(int custId) {
		CustId = custId;
	}

}
