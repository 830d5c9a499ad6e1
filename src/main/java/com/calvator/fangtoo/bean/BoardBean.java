/*
 * Adds only a RegionCode string to the fields CityBean carries.
 */
package com.calvator.fangtoo.bean;

/**
 * 
 * 根据区县获取板块列表
 *
 */
public class BoardBean extends CityBean{
   public String RegionCode;

	public String getRegionCode() {
		return RegionCode;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}
}
