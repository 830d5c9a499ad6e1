package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.BaseResponse;

/**
 * Extends BaseResponse with a boxed Long NewId, which stays null when unset, so unboxing it
 * without a check throws NullPointerException.
 */
public class AddCollectorResultBean extends BaseResponse {
	private static final long serialVersionUID = -1508420380866896191L;
	public Long NewId;

	public Long getNewId() {
		return NewId;
	}

	public void setNewId(Long newId) {
		NewId = newId;
	}

}
