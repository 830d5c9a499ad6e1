/*
 * Records one building's rank entry: an int id, a name and two float price figures. The primitive
 * fields read 0 when absent. A float keeps only about seven significant digits, so 123456789 is
 * stored as 123456792.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class BuildingPriceRank implements Serializable {
    public int BuildingId;

    public int getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(int buildingId) {
        BuildingId = buildingId;
    }

    public float TradeHangPriceAvg;

    public float getTradeHangPriceAvg() {
        return TradeHangPriceAvg;
    }

    public void setTradeHangPriceAvg(float tradeHangPriceAvg) {
        TradeHangPriceAvg = tradeHangPriceAvg;
    }

    public float TradeHangPriceRate;

    public float getTradeHangPriceRate() {
        return TradeHangPriceRate;
    }

    public void setTradeHangPriceRate(float tradeHangPriceRate) {
        TradeHangPriceRate = tradeHangPriceRate;
    }

    public String BuildingName;

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }


}
