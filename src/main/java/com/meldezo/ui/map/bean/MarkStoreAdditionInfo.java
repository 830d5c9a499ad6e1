/*
 * Serializable pair of a StoreBean and a clicked flag, both public fields set by the constructor.
 */
package com.meldezo.ui.map.bean;

import com.calvator.fangtoo.bean.StoreBean;

import java.io.Serializable;

public class MarkStoreAdditionInfo implements Serializable{

	
	public  StoreBean storeBean;
	public boolean   mHasClicked;
	
	public MarkStoreAdditionInfo(StoreBean storeBean, boolean mHasClicked) {
		this.storeBean = storeBean;
		this.mHasClicked = mHasClicked;
	}
	
	
}
