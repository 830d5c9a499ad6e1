/*
 * Paged result extending PageResultBean; it holds the Trade records of one page in List, which is
 * null until set.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * 具休页面响应对象 TradeListResultBean
 */
public class TradeListResultBean extends PageResultBean {

	private static final long serialVersionUID = -6833272063707544426L;
	
	
	public ArrayList<Trade> List;


	public ArrayList<Trade> getList() {
		return List;
	}


	public void setList(ArrayList<Trade> list) {
		List = list;
	}


}
