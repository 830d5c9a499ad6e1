package com.calvator.fangtoo.bean;

public class House_Type {


	public String Name;

	/**
	 * A boxed Long, so Id can be null; unboxing it then throws.
	 */
	public Long Id;

	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		Name = name;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return Id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		Id = id;
	}

}
