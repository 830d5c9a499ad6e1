/*
 * Request with one Integer CMSType, null until set; it extends BaseRequest directly.
 */
package com.calvator.fangtoo.bean;

public class GetFrontPageModel extends BaseRequest {
	/**
	 * CMS类型
	 */
	public Integer CMSType;

}
