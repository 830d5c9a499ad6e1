/*
 * A name paired with a Long value for one house tag; the value is null until set.
 */
package com.calvator.fangtoo.bean;

public class HouseTagInfo {

	public String Name;

	public Long Value;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public Long getValue() {
		return Value;
	}

	public void setValue(Long value) {
		Value = value;
	}
}
