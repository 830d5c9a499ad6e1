/*
 * Adds a BorrowRate list to BaseResponse; the public field and its getter and setter share one
 * list reference, which is never copied.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BorrowRateResultBean extends BaseResponse {
	private static final long serialVersionUID = -2304485219859545595L;
	
	public ArrayList<BorrowRate> BorrowRates;

	public ArrayList<BorrowRate> getBorrowRates() {
		return BorrowRates;
	}

	public void setBorrowRates(ArrayList<BorrowRate> borrowRates) {
		BorrowRates = borrowRates;
	}

}
