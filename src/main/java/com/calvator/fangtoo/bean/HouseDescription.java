/*
 * Serializable holder for six free-text parts of a house listing: sell reason, school, fees,
 * rooms, a remark and special notes. Each part is a private String reached only through its getter
 * and setter, and all six start null.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class HouseDescription implements Serializable {
	private String SellReason;
	private String SchoolDescription;
	private String FeeDescription;
	private String RoomDescription;
	private String Remark;
	private String SpecialDescription;

	/**
	 * Getters return the stored reference as it is, so callers must handle null for any part that
	 * was never set.
	 */
	public String getSellReason() {
		return SellReason;
	}

	public void setSellReason(String sellReason) {
		SellReason = sellReason;
	}

	public String getSchoolDescription() {
		return SchoolDescription;
	}

	public void setSchoolDescription(String schoolDescription) {
		SchoolDescription = schoolDescription;
	}

	public String getFeeDescription() {
		return FeeDescription;
	}

	public void setFeeDescription(String feeDescription) {
		FeeDescription = feeDescription;
	}

	public String getRoomDescription() {
		return RoomDescription;
	}

	public void setRoomDescription(String roomDescription) {
		RoomDescription = roomDescription;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getSpecialDescription() {
		return SpecialDescription;
	}

	public void setSpecialDescription(String specialDescription) {
		SpecialDescription = specialDescription;
	}

}
