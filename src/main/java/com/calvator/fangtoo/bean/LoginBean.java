/*
 * Login request that extends BaseRequest with name, password, code and customer type. CustType
 * starts at 1, so a request sent without calling setCustType carries 1.
 */
package com.calvator.fangtoo.bean;

public class LoginBean extends BaseRequest {
	public String Name; // 用户名
	public String Password; // 密码
	public String Code; // 验证码
	public int CustType = 1; // 用户类型

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String Password) {
		this.Password = Password;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public int getCustType() {
		return CustType;
	}

	public void setCustType(int custType) {
		CustType = custType;
	}

}
