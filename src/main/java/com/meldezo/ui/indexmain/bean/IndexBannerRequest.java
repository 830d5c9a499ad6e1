/*
 * Banner request asking for home-page entries; homePageDisplay defaults to 1.
 */
package com.meldezo.ui.indexmain.bean;

import com.calvator.fangtoo.bean.BaseRequest;

public class IndexBannerRequest extends BaseRequest
{

	public int  homePageDisplay =1;
}
