package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.BaseResponse;

/**
 *是否收藏新房
 */
public class IsNewHouseCollectorResult extends BaseResponse {
	/**
	 * 1代表收藏，0代表未收藏
	 */
	public int isCollect;
}
