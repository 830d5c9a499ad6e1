/*
 * Pairs one TradeCollector record with a customer id on top of BaserCollectorBean; TradeInfo is
 * null and CustId is 0 until their setters run.
 */
package com.calvator.fangtoo.bean.collector;

/***
 * 二手房收藏信息类
 */
public class TradeCollectorBean extends BaserCollectorBean {
	private static final long serialVersionUID = 7146082619598341336L;
	public TradeCollector TradeInfo;
	int CustId;

	public TradeCollector getTradeInfo() {
		return TradeInfo;
	}

	public void setTradeInfo(TradeCollector tradeInfo) {
		TradeInfo = tradeInfo;
	}

	public int getCustId() {
		return CustId;
	}

	public void setCustId(int custId) {
		CustId = custId;
	}
	
 
}
