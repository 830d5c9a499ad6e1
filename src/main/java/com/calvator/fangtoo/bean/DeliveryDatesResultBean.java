/*
 * Response adding the DeliveryDates list to BaseResponse; the list is null until set, and
 * setDeliveryDates stores the given reference.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * 按物业交付时间分类检索返回的结果
 * 
 */
public class DeliveryDatesResultBean extends BaseResponse {

	/**
	 * 交付时间分类(列表)
	 */
	public ArrayList<DeliveryDate> DeliveryDates;

	public ArrayList<DeliveryDate> getDeliveryDates() {
		return DeliveryDates;
	}

	public void setDeliveryDates(ArrayList<DeliveryDate> deliveryDates) {
		DeliveryDates = deliveryDates;
	}

}
