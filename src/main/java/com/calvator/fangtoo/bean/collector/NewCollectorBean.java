/*
 * Wraps one new-home record in NewInfo on top of BaserCollectorBean; NewInfo is public and stays
 * null until assigned.
 */
package com.calvator.fangtoo.bean.collector;

public class NewCollectorBean extends BaserCollectorBean {
	private static final long serialVersionUID = 3223526015344321989L;

	/**
	 * 新房收藏信息类
	 */
	public New NewInfo;

	public New getNewInfo() {
		return NewInfo;
	}

	public void setNewInfo(New newInfo) {
		NewInfo = newInfo;
	}

}
