/*
 * Response that carries a list of AreaSection label and section pairs, plus the status and message
 * fields inherited from BaseResponse.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class AreasSectionResultBean extends BaseResponse {

	private static final long serialVersionUID = -5726235448231161272L;

	public ArrayList<AreaSection> AreasSection;
	public ArrayList<AreaSection> getAreasSection() {
		return AreasSection;
	}
	public void setAreasSection(ArrayList<AreaSection> areasSection) {
		AreasSection = areasSection;
	}
}
