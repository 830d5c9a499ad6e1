/*
 * Holds one store's text fields plus its BLng and BLat coordinates.
 */
package com.calvator.fangtoo.bean;

public class StoreBean {

    public String StoreName;
    public String Address;
    public String dist;
    public String StoreId;
    public String Sign;
    public double BLng;
    public double BLat;
    public String BoardId;
    public String RegionCode;
    public String Tel;
    public String Platform;

    /**
     * Returns true only when both coordinates are non-zero, so BLng 116.4 with BLat 0 gives false.
     */
    public boolean isNotNullPoint() {
        if (BLng != 0 && BLat != 0) {
            return true;
        }
        return false;
    }

}
