/*
 * Extends BaseResponse with a primitive long NewId, which defaults to 0 when no value is set.
 */
package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.BaseResponse;

public class AddCollectorResult extends BaseResponse {

	private static final long serialVersionUID = 1091983739693150075L;
	public long NewId;

	public long getNewId() {
		return NewId;
	}

	public void setNewId(long newId) {
		NewId = newId;
	}

}
