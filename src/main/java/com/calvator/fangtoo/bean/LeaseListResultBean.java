/*
 * Paged lease list response that extends PageResultBean with List, an ArrayList of Lease rows that
 * stays null if it is never set.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class LeaseListResultBean extends PageResultBean {
	private static final long serialVersionUID = -2636765275177207336L;
	public ArrayList<Lease> List;

	public ArrayList<Lease> getList() {
		return List;
	}

	public void setList(ArrayList<Lease> list) {
		List = list;
	}

}
