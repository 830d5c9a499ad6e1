/*
 * One Deck entry with a nullable Long Id and a Name; DecksSectionResultBean returns a list of
 * them.
 */
package com.calvator.fangtoo.bean;

/**
 * 户型(单个)
 * 
 */
public class Deck {
	public Long Id;
	public String Name;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

}
