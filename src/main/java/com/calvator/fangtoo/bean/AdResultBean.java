/*
 * Response that carries a list of Ad entries on top of the status and message fields inherited
 * from BaseResponse.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class AdResultBean extends BaseResponse {
	private static final long serialVersionUID = 5287319842947948934L;
	public ArrayList<Ad> Ads;
	public ArrayList<Ad> getAds() {
		return Ads;
	}

	public void setAds(ArrayList<Ad> ads) {
		Ads = ads;
	}
}
