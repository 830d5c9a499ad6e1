/*
 * Holds one advertisement entry as plain data with public fields and matching accessors.
 * AdResultBean returns lists of these.
 */
package com.calvator.fangtoo.bean;

public class Ad {
	public String Name;
	public String Link;
	public String ImgSrc;
	public long Id;
	/**
	 * The raw markup is kept beside Link and ImgSrc, so one entry can carry both the markup form
	 * and the image-and-link form of the same ad.
	 */
	public String HTMLCode; 
	public String PositionCode;
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getLink() {
		return Link;
	}
	public void setLink(String link) {
		Link = link;
	}
	public String getImgSrc() {
		return ImgSrc;
	}
	public void setImgSrc(String imgSrc) {
		ImgSrc = imgSrc;
	}
	public long getId() {
		return Id;
	}
	public void setId(long id) {
		Id = id;
	}
	public String getHTMLCode() {
		return HTMLCode;
	}
	public void setHTMLCode(String hTMLCode) {
		HTMLCode = hTMLCode;
	}
	public String getPositionCode() {
		return PositionCode;
	}
	public void setPositionCode(String positionCode) {
		PositionCode = positionCode;
	}
}
