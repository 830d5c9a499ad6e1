/*
 * Summary of a single new house: id, image URL, name, district and area names, address, area
 * range, average price and hasCollect, all strings, plus roomType as a list of integers.
 */
package com.calvator.fangtoo.bean;

import java.util.List;

public class NewHouseShortResponse extends BaseResponse {
    public String newHouseId;
    public String imgUrl;
    public String name;
    public String districtName;
    public String areaName;
    public String address;
    public String houseAreaRange;
    public String avgPrice;
    public String hasCollect;
    public List<Integer> roomType;
}
