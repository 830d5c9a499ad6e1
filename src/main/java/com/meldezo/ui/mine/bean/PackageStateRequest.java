/*
 * Request carrying a user id and a mobile phone number.
 */
package com.meldezo.ui.mine.bean;

import com.calvator.fangtoo.bean.BaseRequest;

public class PackageStateRequest extends BaseRequest {
	public String userId;
	public String mobilePhone;
}
