/*
 * Holds one child entry of a Category with mostly the same strings as its parent type, but with no
 * child or article lists, so nesting stops here. Unlike Category, it exposes Sortid through
 * accessors and has no ChannelId.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the stream identifier comes from the class shape, so changing
 * members breaks copies serialized earlier.
 */
public class CategoryChild implements Serializable {
	String Id;
	String Title;
	String ParentId;
	String ClassList;

	public String getSortid() {
		return Sortid;
	}

	public void setSortid(String sortid) {
		Sortid = sortid;
	}

	String Sortid;
	String ClassLayer;
	String LinkUrl;
	String ImgUrl;
	String content;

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
}
