/*
 * Pairs a station id with a count. Both are primitive longs, so an unset value reads as zero
 * rather than null.
 */
package com.calvator.fangtoo.bean;

public class SubwayStationCount {

	public long Id;
	
	public long Count;

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public long getCount() {
		return Count;
	}

	public void setCount(long count) {
		Count = count;
	}
}
