package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.BaseRequest;

/**
 * Page request for the user's collected new houses; pi reads 0 until set.
 */
public class NewHouseCollectorListBean extends BaseRequest {

	private static final long serialVersionUID = 3172954127760531496L;

	public String userId;
	public long pi;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public long getPi() {
		return pi;
	}

	public void setPi(long pi) {
		this.pi = pi;
	}
}
