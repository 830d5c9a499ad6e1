/*
 * Response with one flag for whether the building is followed; as a primitive boolean it reads
 * false when never set.
 */
package com.calvator.fangtoo.bean;

public class IsAttentionResult extends BaseResponse{

	private static final long serialVersionUID = -3108814699537173924L;

	/**
	 * 是否关注楼盘
	 */
	private boolean IsAttention;

	public boolean isIsAttention() {
		return IsAttention;
	}

	public void setIsAttention(boolean isAttention) {
		IsAttention = isAttention;
	}
	
	
	
}
