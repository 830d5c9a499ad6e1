package com.calvator.fangtoo.bean;

/**
 * One building of a school's catchment, as offered in the building filter.
 */
public class SchoolBuildingCondition {

	public long Id;// 楼盘Id
	public String Name;// 楼盘名称

	public long getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}
}
