package com.calvator.fangtoo.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * One new house of a list (new-house list, collection, recommendations, map listing).
 */
public class NewHouse extends BaseNewHouseMapInfo {

    private static final long serialVersionUID = 2750390618046723154L;

    public long newHouseId;
    public String imgUrl;
    public String name;
    public String saleStatus;
    /**
     * Room counts, e.g. ["2","3"].
     */
    public List<String> roomType;
    /**
     * Type tags.
     */
    public List<String> type;
    public String districtName;
    public String areaName;
    /**
     * Average price in 元/㎡; 0 means not priced yet.
     */
    public int avgPrice;
    public String houseAreaRange;
    /**
     * Coordinates are strings, like NewHouseMapInfo's.
     */
    public String latitude;
    public String longitude;

    public long getNewHouseId() {
        return newHouseId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public List<String> getRoomType() {
        return roomType;
    }

    public List<String> getType() {
        return type;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getAvgPrice() {
        return avgPrice;
    }

    public String getHouseAreaRange() {
        return houseAreaRange;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * True only when both coordinates are non-null and non-empty.
     */
    public boolean isNotNullPoint() {
        return !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude);
    }
}
