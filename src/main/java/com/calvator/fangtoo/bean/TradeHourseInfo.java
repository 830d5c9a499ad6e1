/*
 * Record of one house on sale, holding a Long Id apart from the InsideCode listing string, plus a
 * description and a Pics string of image ids. Each field is public and also has a getter and
 * setter.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * 交易房源信息
 */

public class TradeHourseInfo implements Serializable {
	public Long Id;
	/** 房源ID **/
	public String InsideCode;
	/** 房源描述 **/
	public String HouseCommend;
	/** 房源图片Id **/
	public String Pics;

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

	public String getHouseCommend() {
		return HouseCommend;
	}

	public void setHouseCommend(String houseCommend) {
		HouseCommend = houseCommend;
	}

	public String getInsideCode() {
		return InsideCode;
	}

	public void setInsideCode(String insideCode) {
		InsideCode = insideCode;
	}

	public String getPics() {
		return Pics;
	}

	public void setPics(String pics) {
		Pics = pics;
	}
}
