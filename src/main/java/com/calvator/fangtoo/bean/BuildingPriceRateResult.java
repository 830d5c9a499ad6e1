/*
 * Splits price-rate entries into two lists, Up and Down, each stored and returned by reference.
 * Nothing here checks an entry's Rate against the list it sits in.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BuildingPriceRateResult extends BaseResponse {
    public ArrayList<BuildingPriceRate> getUp() {
        return Up;
    }

    public void setUp(ArrayList<BuildingPriceRate> up) {
        Up = up;
    }

    public ArrayList<BuildingPriceRate> getDown() {
        return Down;
    }

    public void setDown(ArrayList<BuildingPriceRate> down) {
        Down = down;
    }

    public ArrayList<BuildingPriceRate> Up;
    public ArrayList<BuildingPriceRate> Down;
}
