/*
 * Response adding the Decks list to BaseResponse; the setter keeps the given list reference
 * without copying it.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * DecksSection请求结果
 * 
 */
public class DecksSectionResultBean extends BaseResponse {
	/**
	 * 户型(列表)
	 */
	public ArrayList<Deck> Decks;

	public ArrayList<Deck> getDecks() {
		return Decks;
	}

	public void setDecks(ArrayList<Deck> decks) {
		Decks = decks;
	}

}
