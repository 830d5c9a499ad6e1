/*
 * Response carrying the ExCount/ExPrice pair, the ThreeMonthCount/ThreeMonthPrice pair, and Labels
 * and Count lists. Counts are ints and prices are floats, so unset values read as 0.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class ExchangeCountChart extends BaseResponse {
	private static final long serialVersionUID = -7679849643687212974L;
	
	public int ExCount ;

	public float ExPrice;

	public int ThreeMonthCount;

	public float ThreeMonthPrice;

	/**
	 * Labels and Count are separate lists, and nothing here checks that their lengths match, so a
	 * caller pairing them by index must check that itself.
	 */
	public ArrayList<String> Labels;
	public ArrayList<Long> Count;

	public ArrayList<String> getLabels() {
		return Labels;
	}

	public void setLabels(ArrayList<String> labels) {
		Labels = labels;
	}

	public ArrayList<Long> getCount() {
		return Count;
	}

	public void setCount(ArrayList<Long> count) {
		Count = count;
	}

	public int getExCount() {
		return ExCount;
	}

	public void setExCount(int exCount) {
		ExCount = exCount;
	}

	public int getThreeMonthCount() {
		return ThreeMonthCount;
	}

	public void setThreeMonthCount(int threeMonthCount) {
		ThreeMonthCount = threeMonthCount;
	}

	public float getExPrice() {
		return ExPrice;
	}

	public void setExPrice(float exPrice) {
		ExPrice = exPrice;
	}

	public float getThreeMonthPrice() {
		return ThreeMonthPrice;
	}

	public void setThreeMonthPrice(float threeMonthPrice) {
		ThreeMonthPrice = threeMonthPrice;
	}
	
}
