/*
 * Response holding CategoryTree, a list of Category nodes, each of which can carry its own
 * CategoryChild list.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class GetCategoryListResult extends BaseResponse {
	ArrayList<Category> CategoryTree;

	public ArrayList<Category> getCategoryTree() {
		return CategoryTree;
	}

	public void setCategoryTree(ArrayList<Category> categoryTree) {
		CategoryTree = categoryTree;
	}
}
