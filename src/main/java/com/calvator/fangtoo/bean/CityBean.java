/*
 * Adds a City value to BaseRequest, which the request subclasses here inherit.
 */
package com.calvator.fangtoo.bean;

import com.meldezo.MyApplication;

public class CityBean extends BaseRequest {

	private static final long serialVersionUID = 5676168665835602354L;

	public String City;

	/**
	 * Reads the application's current city domain, not the field setCity writes.
	 */
	public String getCity() {
		return MyApplication.getInstance().getCity().getDomain();
	}

	public void setCity(String city) {
		City = city;
	}
}
