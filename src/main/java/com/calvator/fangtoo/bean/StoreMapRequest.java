/*
 * Extends MapBean with a TradeListBean condition model and a readable toString.
 */
package com.calvator.fangtoo.bean;

public class StoreMapRequest extends MapBean {

    private static final long serialVersionUID = 650942107000215564L;
    public TradeListBean ConditionModel;

    public TradeListBean getConditionModel() {
        return ConditionModel;
    }

    public void setConditionModel(TradeListBean conditionModel) {
        ConditionModel = conditionModel;
    }

    /**
     * The string lists only inherited map fields and leaves out ConditionModel, so two requests
     * that differ only in it print the same.
     */
    @Override
    public String toString() {
        return "StoreMapRequest{" +
                "SLat=" + SLat +
                ", SLng=" + SLng +
                ", ELat=" + ELat +
                ", ELng=" + ELng +
                ", SubwayStationId=" + SubwayStationId +
                ", BusLineId=" + BusLineId +
                ", DirectIds=" + Direct +
                ", Size=" + Size +
                '}';
    }
}
