/*
 * Paged result bean, extending PageResultBean, that holds a ContainBuildings list of
 * SchoolBuilding entries; the list is null unless assigned.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 *
 * 获取学校所在片区楼盘返回的结果
 *
 */
public class GetSchoolBuildingResult extends PageResultBean {
	
	 private ArrayList<SchoolBuilding> ContainBuildings;

	public ArrayList<SchoolBuilding> getContainBuildings() {
		return ContainBuildings;
	}

	public void setContainBuildings(ArrayList<SchoolBuilding> containBuildings) {
		ContainBuildings = containBuildings;
	}

}
