/*
 * Response bean for a front-page call that extends BaseResponse with three lists, of Slide,
 * Channel and Category items, which callers read through the getters. Each setter swaps in a new
 * list reference.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class GetFrontPageResult extends BaseResponse {

	/**
	 * Each list starts empty, so its getter returns a non-null list unless a setter stores null.
	 */
	ArrayList<Slide> SlideList = new ArrayList<Slide>();

	ArrayList<Channel> ChannelList = new ArrayList<Channel>();

	ArrayList<Category> CategoryList = new ArrayList<Category>();

	public ArrayList<Slide> getSlideList() {
		return SlideList;
	}

	public void setSlideList(ArrayList<Slide> slideList) {
		SlideList = slideList;
	}

	public ArrayList<Channel> getChannelList() {
		return ChannelList;
	}

	public void setChannelList(ArrayList<Channel> channelList) {
		ChannelList = channelList;
	}

	public ArrayList<Category> getCategoryList() {
		return CategoryList;
	}

	public void setCategoryList(ArrayList<Category> categoryList) {
		CategoryList = categoryList;
	}
}
