/*
 * Extends BaseResponse with a primitive long NewId that reads 0 when unset.
 */
package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.BaseResponse;

public class IsCollectorResult extends BaseResponse {
	public static final long serialVersionUID = 18502829110522161L;
	public long NewId;

	public long  getNewId() {
		return NewId;
	}

	public void setNewId(long newId) {
		NewId = newId;
	}

}
