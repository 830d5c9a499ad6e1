/*
 * Response holding a single public int flag, which is 0 when not set.
 */
package com.calvator.fangtoo.bean;

public class NewHouseCollectResponse extends BaseResponse {

	/**
	 * 新房是否被收藏了
	 */
	public int isCollect;
}
