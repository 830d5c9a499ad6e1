/*
 * Request fields for fetching ads: it extends CityBean and adds an ad code and a boxed IsShowHtml
 * flag that stays null until set.
 */
package com.calvator.fangtoo.bean;

public class AdBean extends CityBean {
   public String AdCode;
   public Boolean IsShowHtml;
	public String getAdCode() {
		return AdCode;
	}
	public void setAdCode(String adCode) {
		AdCode = adCode;
	}
	public Boolean isIsShowHtml() {
		return IsShowHtml;
	}
	public void setIsShowHtml(Boolean isShowHtml) {
		IsShowHtml = isShowHtml;
	}
}
