/*
 * Response wrapping a list of RegionCount entries in RegionsCount, exposed as a public field and
 * through a getter and setter.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class RegionCountResult extends BaseResponse {

    private static final long serialVersionUID = -1286210052124609997L;

    public ArrayList<RegionCount> RegionsCount;

    public ArrayList<RegionCount> getRegionsCount() {
        return RegionsCount;
    }

    public void setRegionsCount(ArrayList<RegionCount> regionsCount) {
        RegionsCount = regionsCount;
    }


}
