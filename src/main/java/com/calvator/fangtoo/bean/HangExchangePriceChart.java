/*
 * Response holding chart series: a Labels list and, alongside it, building and exchange prices as
 * Long and building and exchange rates as Float. Nothing in this class keeps the five lists the
 * same length, so code that reads a series by a label's position should check that series' size
 * first.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class HangExchangePriceChart extends BaseResponse {

	private static final long serialVersionUID = -6256589136761324606L;

	/**
	 * All five lists start empty, so the getters return non-null lists unless a setter stores
	 * null.
	 */
	public ArrayList<String> Labels = new ArrayList<String>();
	public ArrayList<Long> BuildingPrice = new ArrayList<Long>();
	public ArrayList<Long> ExchangePrice = new ArrayList<Long>();
	public ArrayList<Float> BuildingRate = new ArrayList<Float>();
	public ArrayList<Float> ExchangeRate = new ArrayList<Float>();

	public ArrayList<String> getLabels() {
		return Labels;
	}

	public void setLabels(ArrayList<String> labels) {
		Labels = labels;
	}

	public ArrayList<Long> getBuildingPrice() {
		return BuildingPrice;
	}

	public void setBuildingPrice(ArrayList<Long> buildingPrice) {
		BuildingPrice = buildingPrice;
	}

	public ArrayList<Long> getExchangePrice() {
		return ExchangePrice;
	}

	public void setExchangePrice(ArrayList<Long> exchangePrice) {
		ExchangePrice = exchangePrice;
	}

	public ArrayList<Float> getBuildingRate() {
		return BuildingRate;
	}

	public void setBuildingRate(ArrayList<Float> buildingRate) {
		BuildingRate = buildingRate;
	}

	public ArrayList<Float> getExchangeRate() {
		return ExchangeRate;
	}

	public void setExchangeRate(ArrayList<Float> exchangeRate) {
		ExchangeRate = exchangeRate;
	}

}
