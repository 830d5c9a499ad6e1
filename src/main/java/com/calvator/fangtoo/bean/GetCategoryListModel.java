/*
 * Request carrying SiteId and ChannelId along with the City from CityBean; both Strings stay null
 * when unset.
 */
package com.calvator.fangtoo.bean;

public class GetCategoryListModel extends CityBean {

	public String getSiteId() {
		return SiteId;
	}

	public void setSiteId(String siteId) {
		SiteId = siteId;
	}

	String SiteId;

	public String getChannelId() {
		return ChannelId;
	}

	public void setChannelId(String channelId) {
		ChannelId = channelId;
	}

	String ChannelId;

}
