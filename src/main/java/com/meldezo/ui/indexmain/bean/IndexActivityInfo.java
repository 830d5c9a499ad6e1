package com.meldezo.ui.indexmain.bean;

import com.calvator.fangtoo.bean.BaseResponse;

/**
 * 首页活动信息
 */
public class IndexActivityInfo extends BaseResponse
{
	public int			  		 activityId;//ID
	public String 				 activityName; //活动名称
	public String				 activityUrl; //活动地址
	public String 				 homeScreenImageUrl; //开屏图片 (开屏必填项)
	/**
	 * imageUrl and shareUrl may hold several comma-separated URLs; split them before use.
	 */
	public String 				 imageUrl ; //图片(逗分隔)(banner必填项)
	public String 				 shareUrl ; //分享图片(多图逗分隔)(banner必填项)
	public String 				 description; //分享描述
	public int   				 homePageDisplay ; //是否首页显示 1:是
}
