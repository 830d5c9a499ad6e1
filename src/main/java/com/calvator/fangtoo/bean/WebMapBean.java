/*
 * Extends CityBean with a Type code, two latitude and longitude pairs (SLat/SLng and ELat/ELng),
 * paging values pageSize and pageIndex, a RefDate string and an Integer ShowBuldingUnit. Every
 * field is a wrapper or reference type, so each one stays null until set and can be told apart
 * from 0. Each field is public and has a matching getter and setter that do no checking.
 */
package com.calvator.fangtoo.bean;

public class WebMapBean extends CityBean {
	/**
	 * A fixed serialVersionUID, so serialized forms keep the same identifier when fields are
	 * added.
	 */
	private static final long serialVersionUID = -4851074984645338083L;
	public Integer Type;
	/**
	 * The four coordinates are set separately; this class does not check that the S and E values
	 * are both present or that they are ordered.
	 */
	public Double SLat;
	public Double SLng;
	public Double ELat;
	public Double ELng;
	public Integer pageSize;
	public Integer pageIndex;
	/**
	 * RefDate is kept as a raw String and is never parsed here, so its format depends on whoever
	 * sets it.
	 */
	public String RefDate;
	public Integer ShowBuldingUnit;

	public Integer getType() {
		return Type;
	}

	public void setType(Integer type) {
		Type = type;
	}

	public Double getSLat() {
		return SLat;
	}

	public void setSLat(Double sLat) {
		SLat = sLat;
	}

	public Double getSLng() {
		return SLng;
	}

	public void setSLng(Double sLng) {
		SLng = sLng;
	}

	public Double getELat() {
		return ELat;
	}

	public void setELat(Double eLat) {
		ELat = eLat;
	}

	public Double getELng() {
		return ELng;
	}

	public void setELng(Double eLng) {
		ELng = eLng;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getRefDate() {
		return RefDate;
	}

	public void setRefDate(String refDate) {
		RefDate = refDate;
	}

	public Integer getShowBuldingUnit() {
		return ShowBuldingUnit;
	}

	public void setShowBuldingUnit(Integer showBuldingUnit) {
		ShowBuldingUnit = showBuldingUnit;
	}

}
