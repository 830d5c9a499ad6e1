/*
 * A per-board count entry: the board's Id and Name, a primitive Count that reads 0 when unset, and
 * a CenterPos coordinate. BoardCountResult returns lists of these.
 */
package com.calvator.fangtoo.bean;

public class BoardCount extends BaseMapCount{

	public Long Id;
	public String Name;
	public long Count;
	public GisPosition CenterPos;
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

	public long getCount() {
		return Count;
	}

	public void setCount(long count) {
		Count = count;
	}

	public GisPosition getCenterPos() {
		return CenterPos;
	}

	public void setCenterPos(GisPosition centerPos) {
		CenterPos = centerPos;
	}

}
