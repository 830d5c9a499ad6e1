/*
 * Data holder for one subway line: its name, numeric id, its stations and a list of GIS positions.
 * Each field is public and also has a getter and setter, and both routes reach the same field.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class SubwayLine {
	
	public String Name;

	public Integer Id;
	
	public ArrayList<SubwayStation> Stations;
	
	/**
	 * Kept apart from Stations, each of which carries its own single Coord.
	 */
	public ArrayList<GisPosition> Coords;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public Integer getId() {
		return Id;
	}

	public void setId(Integer id) {
		Id = id;
	}

	public ArrayList<SubwayStation> getStations() {
		return Stations;
	}

	public void setStations(ArrayList<SubwayStation> stations) {
		Stations = stations;
	}

	public ArrayList<GisPosition> getCoords() {
		return Coords;
	}

	public void setCoords(ArrayList<GisPosition> coords) {
		Coords = coords;
	}
}
