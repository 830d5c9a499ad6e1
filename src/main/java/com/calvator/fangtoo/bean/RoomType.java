package com.calvator.fangtoo.bean;

public class RoomType{

	public String Name ;
	/**
	 * Id is a String, unlike most ids here; compare it with equals, not ==.
	 */
	public String Id;
	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		Name = name;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return Id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		Id = id;
	}


}
