/*
 * Request for a map house list that adds a house type, an id and optional trade or lease filter
 * beans to the city list bean. The type and id are boxed, so they stay null until set.
 */
package com.meldezo.model.house;

import com.calvator.fangtoo.bean.CityListBean;
import com.calvator.fangtoo.bean.LeaseListBean;
import com.calvator.fangtoo.bean.TradeListBean;

public class MapHouseListRequest extends CityListBean {

    public Integer HouseType;

    /**
     * TradeList and LeaseList are package-private, so code outside this package reaches them only
     * through their accessors.
     */
    TradeListBean TradeList;
    LeaseListBean LeaseList;

    public Long Id;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }



    public Integer getHouseType() {
        return HouseType;
    }

    public void setHouseType(Integer houseType) {
        HouseType = houseType;
    }

    public TradeListBean getTradeList() {
        return TradeList;
    }

    public void setTradeList(TradeListBean tradeList) {
        TradeList = tradeList;
    }

    public LeaseListBean getLeaseList() {
        return LeaseList;
    }

    public void setLeaseList(LeaseListBean leaseList) {
        LeaseList = leaseList;
    }

}
