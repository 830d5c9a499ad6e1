/*
 * Response bundling the data for a price index view: a HangExchangePriceChart, an
 * ExchangeCountChart, a RegionPriceResult, a recommended TradeListResultBean, and two ranked
 * building lists for falling and rising prices. Most fields share their type's name and each has a
 * plain getter and setter, with nothing computed here.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class HousePriceIndexResult extends BaseResponse{

	private static final long serialVersionUID = -6393269506455393118L;

	/**
	 * The field has the same name as its type. In an expression the bare name means the field, and
	 * in a declaration it means the type, which is why both the setter's parameter type and its
	 * assignment compile.
	 */
	public HangExchangePriceChart HangExchangePriceChart;


	public ExchangeCountChart ExchangeCountChart;


	  public RegionPriceResult RegionPriceResult;
	  
	  public TradeListResultBean RecommentList;
	  
	  /**
	     * 跌幅楼盘
	     */
	    public ArrayList<BuildingPriceRank> PriceDownList;

	    /**
	     * 涨幅楼盘
	     */
	    public ArrayList<BuildingPriceRank> PriceUpList;

	
	public HangExchangePriceChart getHangExchangePriceChart() {
		return HangExchangePriceChart;
	}

	public void setHangExchangePriceChart(HangExchangePriceChart hangExchangePriceChart) {
		HangExchangePriceChart = hangExchangePriceChart;
	}
	public ExchangeCountChart getExchangeCountChart() {
		return ExchangeCountChart;
	}

	public void setExchangeCountChart(ExchangeCountChart exchangeCountChart) {
		ExchangeCountChart = exchangeCountChart;
	}
	
	public RegionPriceResult getRegionPriceResult() {
		return RegionPriceResult;
	}

	public void setRegionPriceResult(RegionPriceResult regionPriceResult) {
		RegionPriceResult = regionPriceResult;
	}

	public TradeListResultBean getRecommentList() {
		return RecommentList;
	}

	public void setRecommentList(TradeListResultBean recommentList) {
		RecommentList = recommentList;
	}

	/**
	 * Has no default list, so it is null until set; check for null before iterating it or
	 * PriceUpList.
	 */
	public ArrayList<BuildingPriceRank> getPriceDownList() {
		return PriceDownList;
	}

	public void setPriceDownList(ArrayList<BuildingPriceRank> priceDownList) {
		PriceDownList = priceDownList;
	}

	public ArrayList<BuildingPriceRank> getPriceUpList() {
		return PriceUpList;
	}

	public void setPriceUpList(ArrayList<BuildingPriceRank> priceUpList) {
		PriceUpList = priceUpList;
	}

}
