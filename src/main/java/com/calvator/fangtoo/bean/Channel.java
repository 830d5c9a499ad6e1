/*
 * Describes one channel by id, name, title, sort id and lock flag, plus a list of recommended
 * Article objects. Every value is a String or a list and stays null until set.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Channel implements Serializable {
	String Id;
	String Name;
	String Title;
	String SortId;
	/**
	 * Islock is a String, not a boolean, and this class does not interpret its value.
	 */
	String Islock;

	ArrayList<Article> RecommendArticleList;

	public ArrayList<Article> getRecommendArticleList() {
		return RecommendArticleList;
	}

	public void setRecommendArticleList(ArrayList<Article> recommendArticleList) {
		RecommendArticleList = recommendArticleList;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getSortId() {
		return SortId;
	}

	public void setSortId(String sortId) {
		SortId = sortId;
	}

	public String getIslock() {
		return Islock;
	}

	public void setIslock(String islock) {
		Islock = islock;
	}
}
