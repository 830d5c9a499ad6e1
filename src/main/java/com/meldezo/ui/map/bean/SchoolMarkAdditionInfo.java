/*
 * Holds a BaseMapCount model and a clicked flag in one Serializable object. The constructor sets
 * both values, and each setter replaces one of them independently.
 */
package com.meldezo.ui.map.bean;

import com.calvator.fangtoo.bean.BaseMapCount;

import java.io.Serializable;

public class SchoolMarkAdditionInfo  implements Serializable {
    private BaseMapCount mModel;
    /**
     * Starts with the constructor's flag and changes only through setOnClickFlag.
     */
    private boolean mHasClicked;

    public SchoolMarkAdditionInfo(BaseMapCount model, boolean flag) {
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
