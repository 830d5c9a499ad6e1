/*
 * Request carrying one customer id on top of CityBean's fields.
 */
package com.meldezo.ui.mine.bean;

import com.calvator.fangtoo.bean.CityBean;

public class CustInfoRequest extends CityBean{
	public String  CustId ;
}
