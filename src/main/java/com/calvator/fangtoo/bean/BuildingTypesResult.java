/*
 * Returns the available building types in a list named HouseTypes, which is stored and returned by
 * reference. The class extends BaseResponse rather than PageResultBean.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BuildingTypesResult extends BaseResponse {

    private static final long serialVersionUID = 331547866925510220L;
    public ArrayList<BuildingType> HouseTypes;

    public ArrayList<BuildingType> getHouseTypes() {
        return HouseTypes;
    }

    public void setHouseTypes(ArrayList<BuildingType> houseTypes) {
        HouseTypes = houseTypes;
    }

}
