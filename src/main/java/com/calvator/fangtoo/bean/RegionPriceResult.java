package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * Title: 获取各区房价实体类
 */
public class RegionPriceResult extends BaseResponse {

    private static final long serialVersionUID = 994359721334883736L;
    /**
     * Starts as null rather than an empty list, so callers must check for null before iterating.
     */
    public ArrayList<RegionPrice> RegionPrices = null;
    
    /**
     * @return the regionPrices
     */
    public ArrayList<RegionPrice> getRegionPrices() {
        return RegionPrices;
    }
    /**
     * @param regionPrices the regionPrices to set
     */
    public void setRegionPrices(ArrayList<RegionPrice> regionPrices) {
        RegionPrices = regionPrices;
    }
    

}
