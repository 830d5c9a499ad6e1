/*
 * Search-tips request holding a keyword and a long pi. keyWord can only be reached through its
 * accessors, while pi is also public and reads 0 until set.
 */
package com.calvator.fangtoo.bean;

public class NewHouseSearchTipsRequest extends BaseRequest  {
	
	private String keyWord;
	
	public long pi;

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public long getPi() {
		return pi;
	}

	public void setPi(long pi) {
		this.pi = pi;
	}
	
	
	

}
