/*
 * Pairs a nullable Long Id with a Name string; LeaseWayResultBean returns a list of them.
 */
package com.calvator.fangtoo.bean;

public class LeaseWay {
	public Long Id;
	public String Name;
	public Long getId() {
		return Id;
	}
	public void setId(Long id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
}
