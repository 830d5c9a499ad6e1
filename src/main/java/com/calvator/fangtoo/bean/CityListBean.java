/*
 * Adds paging to CityBean. Pi and Ps are wrappers, so an unset page or size stays null rather than
 * 0.
 */
package com.calvator.fangtoo.bean;

public class CityListBean extends CityBean {

	private static final long serialVersionUID = 2938202910107504001L;
	/**
	 * 页数
	 */
	public Long Pi;
	/**
	 * 条数
	 */
	public Integer Ps;

	public Long getPi() {
		return Pi;
	}

	public void setPi(Long pi) {
		Pi = pi;
	}

	public Integer getPs() {
		return Ps;
	}

	public void setPs(Integer ps) {
		Ps = ps;
	}
}
