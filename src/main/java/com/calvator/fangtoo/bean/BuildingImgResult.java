/*
 * Wraps a page of BuildingImg entries together with the paging fields from PageResultBean. The
 * list is kept by reference.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BuildingImgResult extends PageResultBean {

    private static final long serialVersionUID = -2601987288384483644L;
    public ArrayList<BuildingImg> Imgs;

    public ArrayList<BuildingImg> getImgs() {
        return Imgs;
    }

    public void setImgs(ArrayList<BuildingImg> imgs) {
        Imgs = imgs;
    }

}
