/*
 * Logout request that extends CityBean with one private string, Cid, reachable only through its
 * accessors.
 */
package com.calvator.fangtoo.bean;

public class LogoutBean extends CityBean {
	private String Cid;

	public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		Cid = cid;
	}
}
