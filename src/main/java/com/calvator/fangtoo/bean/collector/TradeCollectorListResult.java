/*
 * Carries the Trade records of a list response on top of BaseCollectorListResult; Trades is null
 * until set and is handed back as the same list.
 */
package com.calvator.fangtoo.bean.collector;

import java.util.ArrayList;

public class TradeCollectorListResult extends BaseCollectorListResult {

	private static final long serialVersionUID = 7950259080956901223L;

	public ArrayList<Trade> Trades;

	public ArrayList<Trade> getTrades() {
		return Trades;
	}

	public void setTrades(ArrayList<Trade> trades) {
		Trades = trades;
	}

}
