/*
 * Collects the filters, page number, building id and map bounds of one new-house query. Callers
 * fill it through its setters and read its public fields directly, since the page number is the
 * only value with a getter. Each setter assigns its argument as given, so passing null clears a
 * filter that an earlier search set, and one object can serve successive searches.
 */
package com.calvator.fangtoo.bean;

/**
 * Filters and paging of the new-house list and map requests. Every filter is boxed, so null
 * leaves it unset; pageNum starts at 0 until a page is set.
 */
public class NewListRequest extends BaseRequest {

	private static final long serialVersionUID = -3529471860145529373L;

	public String city;
	/**
	 * 行政区
	 */
	public Integer districtId;
	/**
	 * 板块
	 */
	public Integer areaId;
	/**
	 * 地铁线
	 */
	public Long metroLine;
	public String keyWord;
	/**
	 * 环线
	 */
	public Integer linePosition;
	public Integer saleStatus;
	/**
	 * 物业类别, "0" to "4"
	 */
	public String estateType;
	/**
	 * Price and area bounds are separate boxed values, so a range stays open on one side when that
	 * bound is left null.
	 */
	public Integer minPrice;
	public Integer maxPrice;
	/**
	 * Room counts joined with commas, e.g. "1,2".
	 */
	public String bedroomType;
	public Integer minArea;
	public Integer maxArea;
	public Integer orderBy;
	/**
	 * Unlike the boxed filters this is a primitive, so it has no unset state: every request
	 * carries some page, and nothing here resets it when a filter changes.
	 */
	public int pageNum;
	/**
	 * 楼盘id
	 */
	public Long id;
	/**
	 * Map bounds.
	 */
	public Double bigLng;
	public Double smallLng;
	public Double bigLat;
	public Double smallLat;

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrictId(Integer districtId) {
		this.districtId = districtId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public void setMetroLine(Long metroLine) {
		this.metroLine = metroLine;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public void setLinePosition(Integer linePosition) {
		this.linePosition = linePosition;
	}

	public void setSaleStatus(Integer saleStatus) {
		this.saleStatus = saleStatus;
	}

	public void setEstateType(String estateType) {
		this.estateType = estateType;
	}

	public void setMinPrice(Integer minPrice) {
		this.minPrice = minPrice;
	}

	public void setMaxPrice(Integer maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setBedroomType(String bedroomType) {
		this.bedroomType = bedroomType;
	}

	public void setMinArea(Integer minArea) {
		this.minArea = minArea;
	}

	public void setMaxArea(Integer maxArea) {
		this.maxArea = maxArea;
	}

	public void setOrderBy(Integer orderBy) {
		this.orderBy = orderBy;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setBigLng(Double bigLng) {
		this.bigLng = bigLng;
	}

	public void setSmallLng(Double smallLng) {
		this.smallLng = smallLng;
	}

	public void setBigLat(Double bigLat) {
		this.bigLat = bigLat;
	}

	public void setSmallLat(Double smallLat) {
		this.smallLat = smallLat;
	}
}
