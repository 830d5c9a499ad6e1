/*
 * One agency's fee table: a Title plus a list of Fee items, grouped under AgencyFeeRateResult.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class AgencyCompany {
	public String Title;
	public ArrayList<Fee> Items;
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public ArrayList<Fee> getItems() {
		return Items;
	}
	public void setItems(ArrayList<Fee> items) {
		Items = items;
	}
	
	
}
