/*
 * Request bean that adds a public SlideType integer, defaulting to 0, to the BaseRequest fields.
 */
package com.calvator.fangtoo.bean;

/**
 * 获取文章头条request model
 *
 */
public class GetHeadLinesModel extends BaseRequest {
	public int SlideType;
}
