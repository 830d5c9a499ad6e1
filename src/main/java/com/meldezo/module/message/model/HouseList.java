/*
 * Pairs a Type code, whose meanings are listed beside the field, with the House entries it groups.
 * The list is held by reference, and Type is not checked against those codes.
 */
package com.meldezo.module.message.model;

import java.util.List;

/**
 * 推荐房源列表
 */

public class HouseList {
    private int Type;   //1购房需求；2租房需求；3在售房源；4放租房源
    private List<House> Houses;

    public HouseList() {
    }

    public HouseList(int type, List<House> houses) {
        Type = type;
        Houses = houses;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public List<House> getHouses() {
        return Houses;
    }

    public void setHouses(List<House> houses) {
        Houses = houses;
    }
}
