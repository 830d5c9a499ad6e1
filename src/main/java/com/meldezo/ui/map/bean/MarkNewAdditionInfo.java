/*
 * Serializable pair of a BaseNewHouseMapInfo and a clicked flag. Both public fields are set by the
 * constructor and can be written directly afterwards.
 */
package com.meldezo.ui.map.bean;

import com.calvator.fangtoo.bean.BaseNewHouseMapInfo;

import java.io.Serializable;

public class MarkNewAdditionInfo implements Serializable {
	
    public  BaseNewHouseMapInfo baseNewHouseMapInfo;
    public boolean mHasClicked;

    public MarkNewAdditionInfo(BaseNewHouseMapInfo baseNewHouseMapInfo, boolean flag) {
        this.baseNewHouseMapInfo = baseNewHouseMapInfo;
        this.mHasClicked = flag;
    }


}
