/*
 * Request carrying the paging values Pi and Ps and the strings CmsType, SiteId, ChannelId,
 * CategoryId and Keywords, plus the City from CityBean. Pi and Ps are ints, so unset paging sends
 * 0 for both, unlike CityListBean, where they stay null. The Strings stay null when unset.
 */
package com.calvator.fangtoo.bean;

public class GetArticleListModel extends CityBean {

	int Pi;

	String CmsType;

	public String getCmsType() {
		return CmsType;
	}

	public void setCmsType(String cmsType) {
		CmsType = cmsType;
	}

	public int getPi() {
		return Pi;
	}

	public void setPi(int pi) {
		Pi = pi;
	}

	public int getPs() {
		return Ps;
	}

	public void setPs(int ps) {
		Ps = ps;
	}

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

	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	String ChannelId;
	String CategoryId;

	public String getKeywords() {
		return Keywords;
	}

	public void setKeywords(String keywords) {
		Keywords = keywords;
	}

	String Keywords;

	int Ps;

}
