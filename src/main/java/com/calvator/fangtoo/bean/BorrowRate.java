/*
 * Groups a list of Rate entries under a Title with Start and End strings. Nothing here parses
 * Start or End or checks that Start comes before End.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BorrowRate {  
   public String Start;
   public String End; 
   public String Title;
   public ArrayList<Rate> Rates;
   public String getStart() {
		return Start;
	} 
   public void setStart(String start) {
		Start = start;
	}
	public String getEnd() {
		return End;
	}
	public void setEnd(String end) {
		End = end;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public ArrayList<Rate> getRates() {
		return Rates;
	}
	public void setRates(ArrayList<Rate> rates) {
		Rates = rates;
	}
 
}
