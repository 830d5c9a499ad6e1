/*
 * Adds to BaseCollectorListResult a list of Building objects, held in the Buildings field.
 */
package com.calvator.fangtoo.bean.collector;

import java.util.ArrayList;

public class BuildingCollectorListResult extends BaseCollectorListResult {
	private static final long serialVersionUID = 1144621943950342448L;
	/**
	 * Null until set; the getter hands back the stored list itself rather than a copy.
	 */
	public ArrayList<Building> Buildings;

	public ArrayList<Building> getBuildings() {
		return Buildings;
	}

	public void setBuildings(ArrayList<Building> buildings) {
		Buildings = buildings;
	}

}
