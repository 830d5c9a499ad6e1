/*
 * Returns one page of Building entries, a separate list of trade records and a total trade count,
 * on top of PageResultBean paging. TotalTradeCount is a primitive int, so it reads 0 when not set.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BuildingListResult extends PageResultBean {

    private static final long serialVersionUID = 5005141118193423658L;
    public ArrayList<Building> List;
    public ArrayList<TradeHourseInfo> TradeHourseList;
    public int TotalTradeCount;

    public ArrayList<Building> getList() {
        return List;
    }

    public void setList(ArrayList<Building> list) {
        List = list;
    }

    /**
     * A static method that returns this class's fixed serialization version.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * The accessors use a raw ArrayList, so callers get untyped elements and must cast them to
     * TradeHourseInfo.
     */
    public ArrayList getTradeHourseList() {
        return TradeHourseList;
    }

    public void setTradeHourseList(ArrayList tradeHourseList) {
        TradeHourseList = tradeHourseList;
    }

    public int getTotalTradeCount() {
        return TotalTradeCount;
    }

    public void setTotalTradeCount(int totalTradeCount) {
        TotalTradeCount = totalTradeCount;
    }

}
