/*
 * Holds a BaseMapCount model together with a clicked flag in one Serializable object. The
 * constructor sets both values, and each setter replaces one of them without touching the other.
 */
package com.meldezo.ui.map.bean;

import com.calvator.fangtoo.bean.BaseMapCount;

import java.io.Serializable;

public class MarkAdditionInfo implements Serializable {
    private BaseMapCount mModel;
    /**
     * Starts with the constructor's flag and changes only through setOnClickFlag.
     */
    private boolean mHasClicked;

    public MarkAdditionInfo(BaseMapCount model, boolean flag) {
        this.mModel = model;
        this.mHasClicked = flag;
    }

    public void setModel(BaseMapCount model) {
        this.mModel = model;
    }

    public BaseMapCount getModel() {
        return mModel;
    }

    public void setOnClickFlag(boolean flag) {
        this.mHasClicked = flag;
    }

    public boolean getClickFlag() {
        return mHasClicked;
    }

}
