/*
 * One photo of a home: a title, a category, a path and a file name, all strings that can be read
 * either as public fields or through accessors.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class HouseImg implements Serializable {
	/**
	 * Fixed stream id; changing it stops instances serialized under the old value from reading
	 * back.
	 */
	private static final long serialVersionUID = -558323359909769147L;
	public String Title;
	public String Category;
	public String Path;
	public String FileName;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

}
