/*
 * Holds a new-home listing's id, balcony text and layout text on top of HouseCollectorModel; NewId
 * is a Long wrapper, so it is null until set.
 */
package com.calvator.fangtoo.bean.collector;

public class New extends HouseCollectorModel {
	/** 新房Id */
	public Long NewId;

	/** 阳台 */
	public String Deck;

	/** 户型 */
	public String NewHouseType;

	public Long getNewId() {
		return NewId;
	}

	public void setNewId(Long newId) {
		NewId = newId;
	}

	public String getDeck() {
		return Deck;
	}

	public void setDeck(String deck) {
		Deck = deck;
	}

	public String getNewHouseType() {
		return NewHouseType;
	}

	public void setNewHouseType(String newHouseType) {
		NewHouseType = newHouseType;
	}
}
