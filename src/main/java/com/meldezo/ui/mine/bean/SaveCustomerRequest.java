/*
 * Request with a customer's id, name, phone, gender and code, plus IsSaveTel and RemarkTel.
 */
package com.meldezo.ui.mine.bean;

import com.calvator.fangtoo.bean.CityBean;

public class SaveCustomerRequest extends CityBean {
	public String Code;
	public String CustId;
	public String CustName;
	public String Tel;
	public String Gender;
	public boolean IsSaveTel;
	public String RemarkTel;
}
