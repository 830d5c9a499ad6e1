package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * Title: 周边公交返回结果类
 */
public class RoundBusResult extends BaseResponse {

    private static final long serialVersionUID = 9137271637149133248L;

    /**
     * Null until set; the getter returns this list itself, not a copy.
     */
    public ArrayList<RoundBus> Buses;

    /**
     * Method:  返回周边公交列表
     * @return Buses
     */
    public ArrayList<RoundBus> getBuses() {
        return Buses;
    }

    /**
     * Method:  设置周边公交列表
     * @param buses
     */
    public void setBuses(ArrayList<RoundBus> buses) {
        Buses = buses;
    }

}
