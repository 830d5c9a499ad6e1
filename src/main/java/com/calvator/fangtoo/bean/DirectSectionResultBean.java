package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * DirectSection请求结果
 * 
 */
public class DirectSectionResultBean extends BaseResponse {
	/**
	 * 朝向(列表)
	 */
	public ArrayList<Direct> DirectSection;

	/**
	 * This returns the stored list itself, not a copy, and is null until assigned.
	 */
	public ArrayList<Direct> getDirectSection() {
		return DirectSection;
	}

	public void setDirectSection(ArrayList<Direct> directSection) {
		DirectSection = directSection;
	}

}
