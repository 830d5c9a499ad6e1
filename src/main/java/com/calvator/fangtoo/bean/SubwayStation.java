/*
 * Data holder for one station: a Long id, a name and a single GisPosition coordinate, each public
 * and also reachable through a getter and setter.
 */
package com.calvator.fangtoo.bean;

public class SubwayStation {

	public Long Id;

	public String Name;
	
	public GisPosition Coord;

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

	public GisPosition getCoord() {
		return Coord;
	}

	public void setCoord(GisPosition coord) {
		Coord = coord;
	}
}
