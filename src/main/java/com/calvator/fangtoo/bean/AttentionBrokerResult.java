/*
 * Paged response holding the followed brokers, one AttentionBroker per entry. It extends
 * PageResultBean, so it also carries that class's fields.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class AttentionBrokerResult extends PageResultBean {
    private static final long serialVersionUID = 7331116796855833139L;
     
    public ArrayList<AttentionBroker> Brokers; 
     
	public ArrayList<AttentionBroker> getBrokers() {
		return Brokers;
	}

	public void setBrokers(ArrayList<AttentionBroker> brokers) {
		Brokers = brokers;
	}
	 
}
