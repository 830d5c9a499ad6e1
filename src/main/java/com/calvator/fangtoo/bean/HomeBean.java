/*
 * Holds three Strings for a button (a name, an image and an action name), each public and also
 * reachable through a getter and setter.
 */
package com.calvator.fangtoo.bean;

public class HomeBean {

	public String BtnName;
	public String BtnImg;
	public String actionName;

	public String getBtnName() {
		return BtnName;
	}

	public void setBtnName(String btnName) {
		BtnName = btnName;
	}

	public String getBtnImg() {
		return BtnImg;
	}

	public void setBtnImg(String btnImg) {
		BtnImg = btnImg;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

}
