/*
 * One home-page function tile: its title, a numeric type that IndexChoiceBusinessView uses to pick
 * the tap action, icon-font string and colour resource ids, and an optional detail URL.
 */
package com.meldezo.ui.indexmain.bean;

import java.io.Serializable;

/**
 *  我要卖房；我要买房；新只；学区房等集合，统一处理;
 */
public class FunctionChannel implements Serializable {
	
	public String title = "";
	public int type = 0;
	public String detailUrl = "";
	public int iconFontId;
	public int textColor;
	
	public FunctionChannel(String title, int type, int iconFontId, int textColor,String detailUrl) {
		super();
		this.title = title;
		this.type = type;
		this.iconFontId = iconFontId;
		this.textColor = textColor;
		this.detailUrl = detailUrl;
	}
		
}
