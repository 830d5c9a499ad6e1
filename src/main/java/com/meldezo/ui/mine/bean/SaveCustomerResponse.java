/*
 * Response carrying a customer id, name, phone and an Integer gender.
 */
package com.meldezo.ui.mine.bean;

import com.calvator.fangtoo.bean.BaseResponse;

public class SaveCustomerResponse extends BaseResponse {
 
	public String CustId;
	public String CustName;
	public String Tel;
	public Integer Gender;
	 
}
