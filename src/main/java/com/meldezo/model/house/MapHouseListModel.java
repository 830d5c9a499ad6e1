/*
 * Adds listing flags and text fields such as Direct and RentWay to the house bean. The flags are
 * boxed Booleans, so each stays null until set, except IsVideo, which starts as true. The
 * constructor sets nothing.
 */
package com.meldezo.model.house;

import com.calvator.fangtoo.bean.House;

public class MapHouseListModel extends House {

    public Boolean HasKey;
    public Boolean HasParking;

    public Boolean IsOnly;
    public Boolean IsExclusive;

    public String Direct;
    public Boolean IsUrgentSale;

    public String RentWay;

    public Boolean IsSchoolHouse;
    public Boolean HasSubway;
    public Boolean IsUrgentRent;
    public Boolean IsFullFive;
    public Boolean IsTaxless;
    public Boolean IsVideo=true;
    public Boolean IsHot;


    public MapHouseListModel() {
    }



}
