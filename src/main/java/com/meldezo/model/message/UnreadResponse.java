/*
 * Response holding a list of Unread entries, which is null until setUnreads is called.
 */
package com.meldezo.model.message;

import com.calvator.fangtoo.bean.BaseResponse;

import java.util.List;

public class UnreadResponse extends BaseResponse {

	private List<Unread> Unreads;

	public List<Unread> getUnreads() {
		return Unreads;
	}

	public void setUnreads(List<Unread> unreads) {
		Unreads = unreads;
	}

}
