/*
 * Carries a page of SimpleBroker items on top of PageResultBean. Brokers starts as an empty list,
 * so it is not null unless setBrokers or a direct assignment replaces it.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class SimpleBrokerListResult extends PageResultBean {

    private static final long serialVersionUID = -723622311880923650L;

    public ArrayList<SimpleBroker> Brokers = new ArrayList<SimpleBroker>();

    public ArrayList<SimpleBroker> getBrokers() {
        return Brokers;
    }

    public void setBrokers(ArrayList<SimpleBroker> brokers) {
        Brokers = brokers;
    }
}
