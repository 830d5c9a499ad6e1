package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class RegionsResultBean extends BaseResponse {
    /**
     * Null until set; the getter returns this list itself, not a copy.
     */
    public ArrayList<Region> Regions;

    /**
     * @return the regions
     */
    public ArrayList<Region> getRegions() {
        return Regions;
    }

    /**
     * @param regions the regions to set
     */
    public void setRegions(ArrayList<Region> regions) {
        Regions = regions;
    }
}
