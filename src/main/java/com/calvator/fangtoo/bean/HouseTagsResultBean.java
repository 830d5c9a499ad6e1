/*
 * Response carrying HouseTagInfo name and value pairs; the list is null until set, not empty.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class HouseTagsResultBean extends BaseResponse{

	public ArrayList<HouseTagInfo> TagList;

	public ArrayList<HouseTagInfo> getTagList() {
		return TagList;
	}

	public void setTagList(ArrayList<HouseTagInfo> tagList) {
		TagList = tagList;
	}
	
	
	
}
