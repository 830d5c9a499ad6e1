/*
 * Carries the New records of a list response on top of BaseCollectorListResult; News stays null
 * until set and is returned as the same list.
 */
package com.calvator.fangtoo.bean.collector;

import java.util.ArrayList;

public class NewCollectorListResult extends BaseCollectorListResult {
	private static final long serialVersionUID = -7056881921070741900L;
	 
	public ArrayList<New> News;

	public ArrayList<New> getNews() {
		return News;
	}

	public void setNews(ArrayList<New> news) {
		News = news;
	}

	 
}
