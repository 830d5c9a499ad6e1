/*
 * Holds one category node with its own identifying, layer, link, image, content and channel
 * strings, a list of its CategoryChild entries and a list of recommended Article objects.
 * GetCategoryListResult carries a list of these as its category tree. CategoryChild has no child
 * list of its own, so nesting in these types stops after two levels. Every field is a String or an
 * ArrayList, so anything the caller never sets stays null.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no declared serialVersionUID, Java derives one from the class shape, so adding or removing
 * members stops earlier serialized copies from loading.
 */
public class Category implements Serializable {
	String Id;
	String Title;
	String ParentId;
	String ClassList;

	public ArrayList<CategoryChild> getChildCategoryList() {
		return ChildCategoryList;
	}

	public void setChildCategoryList(ArrayList<CategoryChild> childCategoryList) {
		// Stores the caller's list reference as is, so later changes to that list show through
		// this object.
		ChildCategoryList = childCategoryList;
	}

	String Sortid;
	String ClassLayer;
	String LinkUrl;
	String ImgUrl;
	String content;
	String ChannelId;

	ArrayList<CategoryChild> ChildCategoryList;
	ArrayList<Article> RecommendArticleList;

	public ArrayList<Article> getRecommendArticleList() {
		return RecommendArticleList;
	}

	public void setRecommendArticleList(ArrayList<Article> recommendArticleList) {
		RecommendArticleList = recommendArticleList;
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

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	public String getClassList() {
		return ClassList;
	}

	public void setClassList(String classList) {
		ClassList = classList;
	}

	public String getClassLayer() {
		return ClassLayer;
	}

	public void setClassLayer(String classLayer) {
		ClassLayer = classLayer;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getChannelId() {
		return ChannelId;
	}

	public void setChannelId(String channelId) {
		ChannelId = channelId;
	}
}
