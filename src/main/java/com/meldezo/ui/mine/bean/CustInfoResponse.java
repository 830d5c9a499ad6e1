/*
 * Response holding a customer's id, name, phone and gender on top of BaseResponse's fields, each
 * with a plain getter and setter. Gender is an Integer, so it may be null.
 */
package com.meldezo.ui.mine.bean;

import com.calvator.fangtoo.bean.BaseResponse;

public class CustInfoResponse extends BaseResponse{
	public  String  CustId ;
	public  String  CustName;
	public  String  Tel;
	public Integer Gender;
	public String getCustId() {
		return CustId;
	}
	public void setCustId(String custId) {
		CustId = custId;
	}
	public String getCustName() {
		return CustName;
	}
	public void setCustName(String custName) {
		CustName = custName;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public Integer getGender() {
		return Gender;
	}
	public void setGender(Integer gender) {
		Gender = gender;
	}
}
