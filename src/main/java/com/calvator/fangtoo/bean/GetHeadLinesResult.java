/*
 * Response bean carrying a HeadLines list of Article items, which is null unless assigned.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * 获取头条返回的结果
 *
 */
public class GetHeadLinesResult extends BaseResponse {
	public ArrayList<Article> HeadLines;
}
