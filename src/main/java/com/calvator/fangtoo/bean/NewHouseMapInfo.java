/*
 * One new-house map entry holding a district code, name and count, plus latitude and longitude
 * kept as strings, with a check that both coordinates are present.
 */
package com.calvator.fangtoo.bean;

import android.text.TextUtils;

public class NewHouseMapInfo extends BaseNewHouseMapInfo {
    public int districtCode;
    public String districtName;
    public int districtCount;
    public String latitude;
    public String longitude;

    /**
     * True only when both strings are non-null and non-empty, so a latitude of "" or null gives
     * false. A blank " " still counts as present, because TextUtils.isEmpty checks only for null
     * and zero length.
     */
    public boolean isNotNullPoint() {
        return !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude);
    }
}
