/*
 * Adds to BaseCollectorListResult a list of Broker objects, held in the Brokers field.
 */
package com.calvator.fangtoo.bean.collector;

import java.util.ArrayList;

public class BrokerCollectorListResult extends BaseCollectorListResult {
	private static final long serialVersionUID = 6500224655293304436L;
	/**
	 * Null until set; the getter returns the stored list itself, so changes made by callers change
	 * this result.
	 */
	public ArrayList<Broker> Brokers;

	public ArrayList<Broker> getBrokers() {
		return Brokers;
	}

	public void setBrokers(ArrayList<Broker> brokers) {
		Brokers = brokers;
	}

}
