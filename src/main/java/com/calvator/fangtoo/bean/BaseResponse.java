/*
 * Base for the response beans here. It carries Msg, ErrorCode and Message strings, each null until
 * set, and is Serializable with a fixed serialVersionUID.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class BaseResponse  implements Serializable{

	private static final long serialVersionUID = -4510755320644016503L;
    public String Msg;
    public String ErrorCode;
    public String Message;

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public String getMessage() {
		return Message;
	}
	
	
}
