package com.calvator.fangtoo.bean;

/**
 * 验证码认证usermodel
 */
public class ValidSmsCodeModel extends SmsCodeModel {
	/**
	 * 验证码
	 */
	public String Code;
}
