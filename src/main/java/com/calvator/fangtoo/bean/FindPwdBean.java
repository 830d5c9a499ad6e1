/*
 * Request for resetting a password that carries Account, Password, Code and Mobile as Strings, all
 * null until set. It extends BaseRequest directly, so unlike the CityBean requests it sends no
 * City.
 */
package com.calvator.fangtoo.bean;

public class FindPwdBean extends BaseRequest {

	private static final long serialVersionUID = -5738452357476530192L;

	/**
	 * 用户帐号
	 */
	public String Account;
	/**
	 * 用户密码
	 */
	public String Password;
	/**
	 * 用户短信验证码
	 */
	public String Code;
	/**
	 * 用户手机号码
	 */
	public String Mobile;

	public String getAccount() {
		return Account;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

}
