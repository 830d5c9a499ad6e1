/*
 * Extends SmsCodeBean with the Code string, which is public and also reachable through its getter
 * and setter.
 */
package com.calvator.fangtoo.bean;

/**
 * ValidSmsCodeBean
 */
public class ValidSmsCodeBean extends SmsCodeBean {

	private static final long serialVersionUID = -3751556004906069317L;
	
	public String Code;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}
}
