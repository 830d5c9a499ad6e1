/*
 * Extends CityBean with a broker Id and a HasDescription flag, both boxed, so either may be null.
 */
package com.calvator.fangtoo.bean;

public class BrokerBean extends CityBean {

	public Long Id;
	public Boolean HasDescription;
	public Long getId() {
		return Id;
	}
	public void setId(Long id) {
		Id = id;
	}
	public Boolean isHasDescription() {
		return HasDescription;
	}
	public void setHasDescription(Boolean hasDescription) {
		HasDescription = hasDescription;
	}
	
}
