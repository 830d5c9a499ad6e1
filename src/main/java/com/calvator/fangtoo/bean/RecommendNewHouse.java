/*
 * Serializable summary of a recommended new house in which every field is a public string,
 * including roomType, type and saleStatus. It declares the same serialVersionUID as
 * RecommendHouse, which does not clash because the id is checked per class.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * 推荐新房信息JavaBean
 */
public class RecommendNewHouse implements Serializable {

    private static final long serialVersionUID = 5764812205069850950L;
    public String newHouseId;
    public String imgUrl;
    public String name;
    public String districtName;
    public String areaName;
    public String houseAreaRange;
    public String avgPrice;
    public String roomType;
    public String type;
    public String saleStatus;


}
