/*
 * Response carrying three Float valuations, for rent, listing price and transaction price. Each is
 * boxed, so any of them can be null.
 */
package com.calvator.fangtoo.bean;

/**
 * 估价 Response
 */
public class GuJiaResult extends BaseResponse {
	private static final long serialVersionUID = 7586301875156990662L;
	
	//租赁估价
	public Float Rent;
	//挂牌估价
	public Float Price;
	//成交估价
	public Float TotalPrice;
	
	/**
	 * The getters return the boxed Float, so assigning a null result to a float throws
	 * NullPointerException.
	 */
	public Float getRent() {
		return Rent;
	}

	public void setRent(Float rent) {
		Rent = rent;
	}

	public Float getPrice() {
		return Price;
	}

	public void setPrice(Float price) {
		Price = price;
	}

	public Float getTotalPrice() {
		return TotalPrice;
	}

	public void setTotalPrice(Float totalPrice) {
		TotalPrice = totalPrice;
	}

}
