/*
 * Response bean holding a list of AgesSection entries, which is null until set; the field shares
 * its name with its element type.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class HouseAgeResultBean extends BaseResponse {
	public ArrayList<AgesSection> AgesSection;

	public ArrayList<AgesSection> getAgesSection() {
		return AgesSection;
	}

	public void setAgesSection(ArrayList<AgesSection> agesSection) {
		AgesSection = agesSection;
	}

}
