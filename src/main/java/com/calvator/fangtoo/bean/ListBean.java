/*
 * Adds the two paging fields to BaseRequest; both are nullable wrappers, Pi a Long and Ps an
 * Integer, so either may be left null.
 */
package com.calvator.fangtoo.bean;

public class ListBean extends BaseRequest{
	private static final long serialVersionUID = -2078998834486714956L;
	/**当前页数*/
	public Long Pi;
	/**每页条目*/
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
