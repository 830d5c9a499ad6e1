/*
 * Paged response of recommended Trade listings, held in the field named List.
 */
package com.meldezo.ui.indexmain.bean;

import com.calvator.fangtoo.bean.PageResultBean;
import com.calvator.fangtoo.bean.Trade;

import java.util.List;

public class RecommendListResultBean extends PageResultBean
{
	private static final long serialVersionUID = -6833272063707544426L;
	
	public List<Trade> List;
}
