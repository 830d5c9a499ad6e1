/*
 * Base for request bodies: an optional Token and a Platform string that starts as "android_zf"
 * unless setPlatform replaces it.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class BaseRequest implements Serializable {
	private static final long serialVersionUID = 2515432863092712900L;

	public String Token;
	public String Platform = "android_zf";
	public String getToken() {
		return Token;
	}
	public void setToken(String tok){
		 
	}
	public String getPlatform() {
		return Platform;
	}
	public void setPlatform(String platform) {
		Platform = platform;
	}
}
