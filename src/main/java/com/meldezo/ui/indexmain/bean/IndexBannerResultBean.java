/*
 * Paged banner response whose list holds IndexActivityInfo entries, serializable with a fixed
 * serialVersionUID.
 */
package com.meldezo.ui.indexmain.bean;

import com.calvator.fangtoo.bean.PageResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Banner响应
 */
public class IndexBannerResultBean extends PageResultBean implements Serializable
{
	private static final long serialVersionUID = -4244110960271810264L;
	public List<IndexActivityInfo> list;

}
