/*
 * Response wrapper that adds a list of SubwayLine entries to the BaseResponse fields; the list is
 * null until set.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class SubwayLineResultBean extends BaseResponse {
	public ArrayList<SubwayLine> Lines;

	public ArrayList<SubwayLine> getLines() {
		return Lines;
	}

	public void setLines(ArrayList<SubwayLine> lines) {
		Lines = lines;
	}

}
