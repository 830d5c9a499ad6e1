/*
 * Holds a page of MixBuilding entries. Unlike most beans here, its list field is private, so the
 * accessors are the only way to reach it.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BuildingMixQueryResultBean extends PageResultBean {
    private ArrayList<MixBuilding> MixBuildings;

    public ArrayList<MixBuilding> getMixBuildings() {
        return MixBuildings;
    }

    public void setMixBuildings(ArrayList<MixBuilding> mixBuildings) {
        this.MixBuildings = mixBuildings;
    }
}
