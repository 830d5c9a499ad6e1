/*
 * Paged result for one building: its name, board and region, average price as text, lease and
 * trade counts, an id, and its houses as map list models.
 */
package com.meldezo.model.house;

import com.calvator.fangtoo.bean.PageResultBean;

import java.util.ArrayList;

public class BuildingBrifResult extends PageResultBean {

    public String BuildingName;
    public String boardName;
    public String BuildAvgPrice;
    public String RegionName;
    public Integer LeaseCount;
    public Integer TradeCount;
    public Long Id;

    public ArrayList<MapHouseListModel> resultHousesList;


}
