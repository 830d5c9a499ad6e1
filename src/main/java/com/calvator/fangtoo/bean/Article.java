/*
 * Holds a news article record as package-access fields with public accessors: ids, timestamps,
 * title, link, image, tags, the Zhaiyao text, several int display flags and a like count. It
 * implements Serializable. A short constructor fills only the image, title and Zhaiyao fields, and
 * the setters fill everything else.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * 新闻
 */
public class Article implements Serializable {
   /**
    * Times and all ids, including SortId, are kept as strings, so sorting them as text puts "10"
    * before "9"; numeric order needs parsing first.
    */
   String AddTime;
   String UpdateTime;
   String Id;
   String SiteId;
   String ChannelId;
   String CategoryId;
   String Title;
   String LinkUrl;
   String ImgUrl;
   String Tags;
   String Zhaiyao;
   String SortId;
   /**
    * Each Is* flag is an int rather than a boolean, so any int is accepted; nothing here limits
    * the values to 0 and 1.
    */
   int IsMsg;	//是否消息
   int IsTop;	//是否置顶
   int IsRed;	//是否推荐
   int IsHot;	//是否热点
   int IsSlide;	//是否幻灯
   int IsSys;	//是否系统
   int LikeCount; //点赞量
   /**
    * Declaring the four-argument constructor removes Java's implicit default constructor, so this
    * one restores it for code that builds an Article and then fills it through setters.
    */
   public Article(){
   }
   
   
   // The last argument is accepted but not stored
   public Article(String imgUrl, String title,String briefText, String reserved){
	   // Only the image, title and Zhaiyao are set here; every other field keeps its default,
	   // which is null for the strings and 0 for the int flags and LikeCount.
	   this.ImgUrl = imgUrl;
	   this.Title = title;
	   this.Zhaiyao = briefText;
   }
   
   public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getSiteId() {
		return SiteId;
	}

	public void setSiteId(String siteId) {
		SiteId = siteId;
	}

	public String getChannelId() {
		return ChannelId;
	}

	public void setChannelId(String channelId) {
		ChannelId = channelId;
	}

	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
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

	public String getTags() {
		return Tags;
	}

	public void setTags(String tags) {
		Tags = tags;
	}

	public String getZhaiyao() {
		return Zhaiyao;
	}

	public void setZhaiyao(String zhaiyao) {
		Zhaiyao = zhaiyao;
	}

	public String getSortId() {
		return SortId;
	}

	public void setSortId(String sortId) {
		SortId = sortId;
	}


	public int getIsMsg() {
		return IsMsg;
	}


	public void setIsMsg(int isMsg) {
		IsMsg = isMsg;
	}


	public int getIsTop() {
		return IsTop;
	}


	public void setIsTop(int isTop) {
		IsTop = isTop;
	}


	public int getIsRed() {
		return IsRed;
	}


	public void setIsRed(int isRed) {
		IsRed = isRed;
	}


	public int getIsHot() {
		return IsHot;
	}


	public void setIsHot(int isHot) {
		IsHot = isHot;
	}


	public int getIsSlide() {
		return IsSlide;
	}


	public void setIsSlide(int isSlide) {
		IsSlide = isSlide;
	}


	public int getIsSys() {
		return IsSys;
	}


	public void setIsSys(int isSys) {
		IsSys = isSys;
	}


	public int getLikeCount() {
		return LikeCount;
	}


	public void setLikeCount(int likeCount) {
		LikeCount = likeCount;
	}
}
