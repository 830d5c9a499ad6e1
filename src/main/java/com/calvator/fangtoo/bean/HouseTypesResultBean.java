/*
 * Response carrying House_Type entries, each a name with a Long id; the list stays null until set.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class HouseTypesResultBean  extends BaseResponse{
	
	public ArrayList<House_Type> HouseTypes;

	public ArrayList<House_Type> getHouseTypes() {
		return HouseTypes;
	}

	public void setHouseTypes(ArrayList<House_Type> houseTypes) {
		HouseTypes = houseTypes;
	}
}
