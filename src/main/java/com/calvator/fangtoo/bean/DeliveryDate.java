/*
 * Pairs a Label with a Months string; Months stays text here and is neither parsed nor checked.
 */
package com.calvator.fangtoo.bean;

/**
 * 按物业交付时间返回的结果实体类
 * 
 */
public class DeliveryDate {

	/**
	 * 交付时间的标签
	 */
	public String Label;
	/**
	 * 月份的字符串
	 */
	public String Months;

	public String getLabel() {
		return Label;
	}

	public void setLabel(String label) {
		Label = label;
	}

	public String getMonths() {
		return Months;
	}

	public void setMonths(String months) {
		Months = months;
	}
}
