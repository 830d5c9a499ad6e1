package com.meldezo.ui.mine.bean;

import com.calvator.fangtoo.bean.BaseRequest;

/**
 * Request carrying the user's id and mobile number, and the page asked for.
 */
public class PackageRequest extends BaseRequest {
	public String userId;
	public String userMobile;
	public int Pi;
}
