/*
 * Holds one nearby house's building, house, coordinate and price fields as plain strings.
 */
package com.meldezo.model.index;

import com.calvator.fangtoo.bean.CityBean;

public class NearbyHouseListBean extends CityBean {

	public String BuildingId;
	public String HouseId;
	public String Lat;
	public String Lng;
	public String Price;
}
