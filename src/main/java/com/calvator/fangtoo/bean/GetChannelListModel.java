/*
 * Request with one Integer CMSType, null until set, and no City.
 */
package com.calvator.fangtoo.bean;

public class GetChannelListModel extends BaseRequest {
	/**
	 * CMS类型
	 */
	public Integer CMSType;

}
