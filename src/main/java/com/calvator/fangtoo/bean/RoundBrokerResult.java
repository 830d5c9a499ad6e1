package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * Title: 周边经纪人返回结果
 */
public class RoundBrokerResult extends BaseResponse {

    private static final long serialVersionUID = -6201568964132735311L;
    /**
     * Same shape as RoundBrokerResultBean; the two are distinct types and not assignable to each
     * other.
     */
    public ArrayList<RoundBroker> Brokers;
    /**
     * @return the brokers
     */
    public ArrayList<RoundBroker> getBrokers() {
        return Brokers;
    }
    /**
     * @param brokers the brokers to set
     */
    public void setBrokers(ArrayList<RoundBroker> brokers) {
        Brokers = brokers;
    }
}
