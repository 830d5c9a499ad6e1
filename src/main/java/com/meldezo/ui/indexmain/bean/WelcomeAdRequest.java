/*
 * Welcome-ad request whose homeScreenDisplay flag defaults to 1.
 */
package com.meldezo.ui.indexmain.bean;

import com.calvator.fangtoo.bean.BaseRequest;

public class WelcomeAdRequest extends BaseRequest
{
	
	public int  homeScreenDisplay =1;
}
