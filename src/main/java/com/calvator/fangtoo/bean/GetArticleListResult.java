/*
 * Adds an ArticleList of Article entries to the paging data of PageResultBean; it is null until
 * set.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class GetArticleListResult extends PageResultBean {
	ArrayList<Article> ArticleList;

	public ArrayList<Article> getArticleList() {
		return ArticleList;
	}

	public void setArticleList(ArrayList<Article> articleList) {
		ArticleList = articleList;
	}
}
