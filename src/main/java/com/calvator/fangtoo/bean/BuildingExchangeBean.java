/*
 * Adds a building id to the CityListBean request fields, so a query can name one building.
 */
package com.calvator.fangtoo.bean;

public class BuildingExchangeBean extends CityListBean {

    public Long BuildingId;

    public Long getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(Long buildingId) {
        BuildingId = buildingId;
    }


}
