package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * Title: 周边经纪人返回结果
 */
public class RoundBrokerResultBean extends BaseResponse {

    private static final long serialVersionUID = 1531841627806380785L;
    /**
     * Mirrors RoundBrokerResult field for field; code expecting one type will not accept the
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
