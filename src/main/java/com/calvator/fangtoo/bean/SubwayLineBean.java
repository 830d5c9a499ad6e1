/*
 * Request object extending CityBean with two Boolean switches, IsWithStaions and IsWithCoord.
 * Their getters use the is-prefix form and return null when unset.
 */
package com.calvator.fangtoo.bean;

public class SubwayLineBean extends CityBean {

	public Boolean IsWithStaions;

	public Boolean IsWithCoord;

	public Boolean isIsWithStaions() {
		return IsWithStaions;
	}

	public void setIsWithStaions(Boolean isWithStaions) {
		IsWithStaions = isWithStaions;
	}

	public Boolean isIsWithCoord() {
		return IsWithCoord;
	}

	public void setIsWithCoord(Boolean isWithCoord) {
		IsWithCoord = isWithCoord;
	}

}
